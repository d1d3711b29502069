// A plain stand-in for the Vdopia SDK's in-app ad object, which no registry serves, that lets the
// project's code run and rebuilds nothing of the service behind it.
package com.vdopia.client.android;

public class VDOAdObject {
    public void loadAndDisplayAd(Object target, double value) {
        VDO.answerLoad(this);
    }
}
