package com.garvevo.mobilesdk.publisher.mobsmith.view;

import com.garvevo.mobilesdk.async.SafeRunnable;

class CreateAndRequestTask extends SafeRunnable {

    final MediationAdView owner;

    CreateAndRequestTask(MediationAdView owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        // The SDK view is created once per wrapper. Later loads reuse it and only request again.
        if (owner.adView == null) {
            owner.createAdView();
        }
        owner.requestAd();
    }
}
