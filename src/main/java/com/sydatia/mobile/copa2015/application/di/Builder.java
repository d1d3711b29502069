/*
 * Collects the three modules a DaggerAppComponent needs. Each setter rejects null at once and
 * returns the builder for chaining, and build refuses to run until all three are set, then hands
 * this builder to a new component that reads the fields.
 */
package com.sydatia.mobile.copa2015.application.di;

public final class Builder {

    /**
     * Package-private so DaggerAppComponent.initialize can read them directly; calling a setter
     * again replaces the earlier module.
     */
    MainModule mainModule;
	ThirdPartyModule thirdPartyModule;
    NetworkModule networkModule;

	Builder() {
	}

	/**
	 * Returns a new {@link AppComponent}.
	 * @throws IllegalStateException if {@code mainModule}, {@code thirdPartyModule} or {@code networkModule} haven't been set
	 */
	public AppComponent build() {
        if (mainModule == null) {
            throw new IllegalStateException("mainModule must be set");
        }
		if (thirdPartyModule == null) {
			throw new IllegalStateException("thirdPartyModule must be set");
		}
        if (networkModule == null) {
            throw new IllegalStateException("restModule must be set");
        }
		// Each build call creates a separate component with its own cached services, even from the
		// same builder.
		return new DaggerAppComponent(this);
	}

    public Builder mainModule(MainModule mainModule) {
        if (mainModule == null) {
            throw new NullPointerException("mainModule");
        }
        this.mainModule = mainModule;
        return this;
    }

	public Builder thirdPartyModule(ThirdPartyModule thirdPartyModule) {
		if (thirdPartyModule == null) {
			throw new NullPointerException("thirdPartyModule");
		}
		this.thirdPartyModule = thirdPartyModule;
		return this;
	}

    public Builder networkModule(NetworkModule networkModule) {
        if (networkModule == null) {
            throw new NullPointerException("restModule");
        }
        this.networkModule = networkModule;
        return this;
    }
}
