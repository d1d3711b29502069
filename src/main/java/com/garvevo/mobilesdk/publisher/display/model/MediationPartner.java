/*
 * Identifies a mediation partner by name plus a keepEnabled flag, with preset constants for known
 * partners. Equality and hashing use both fields, so two instances with the same name but
 * different flags are not equal. fromName maps a name to a preset, or to a new partner with the
 * flag off.
 */
package com.garvevo.mobilesdk.publisher.display.model;

import java.io.Serializable;

/**
 * Mediation partner identification
 * 
 */
public class MediationPartner implements Serializable {

	private boolean keepEnabled;
	private String partnerName;

	public static final MediationPartner ADMOB = new MediationPartner("ADMOB", true);
	public static final MediationPartner MILLENNIAL = new MediationPartner("MILLENNIAL", true);
	public static final MediationPartner VDOPIA = new MediationPartner("VDOPIA", false);
	public static final MediationPartner GREYSTRIPE = new MediationPartner("GREYSTRIPE", false);
	public static final MediationPartner CUSTOM = new MediationPartner("CUSTOM", false);
	public static final MediationPartner RUBICON = new MediationPartner("RUBICON", false);

	public MediationPartner(String name, boolean enable) {
		keepEnabled = enable;
		partnerName = name;
	}

	public boolean isKeepEnabled() {
		return keepEnabled;
	}

	public String getPartnerName() {
		return partnerName;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = prime * result + (keepEnabled ? 1231 : 1237);
		result = prime * result + ((partnerName == null) ? 0 : partnerName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MediationPartner other = (MediationPartner) obj;
		if (keepEnabled != other.keepEnabled)
			return false;
		if (partnerName == null) {
			if (other.partnerName != null)
				return false;
		} else if (!partnerName.equals(other.partnerName))
			return false;
		return true;
	}

	public static MediationPartner fromName(String name) {
		// Requires a non-null name, and matching is case-sensitive. CUSTOM is not checked, so
		// fromName("CUSTOM") returns a new instance that equals CUSTOM but is not the same object.
		// Any unknown name, such as "X", gives a partner with keepEnabled false.
		return name.equals(ADMOB.partnerName) ? ADMOB : name.equals(MILLENNIAL.partnerName) ? MILLENNIAL : name.equals(VDOPIA.partnerName) ? VDOPIA : name
				.equals(GREYSTRIPE.partnerName) ? GREYSTRIPE : name.equals(RUBICON.partnerName) ? RUBICON : new MediationPartner(name, false);
	}

	@Override
	public String toString() {
		return "MediationPartnerId [partnerName=" + partnerName + ", keepEnabled=" + keepEnabled + "]";
	}

}
