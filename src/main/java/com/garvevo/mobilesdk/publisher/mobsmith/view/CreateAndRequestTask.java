package com.garvevo.mobilesdk.publisher.mobsmith.view;

import com.garvevo.mobilesdk.async.SafeRunnable;

class CreateAndRequestTask extends SafeRunnable {

    final MediationAdView owner;

    CreateAndRequestTask(MediationAdView owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        // The SDK view is created when the wrapper has none, at its first load or after another
        // wrapper's createAdView or close() destroyed it. Later loads reuse it and only request again.
        if (owner.adView == null) {
            owner.createAdView();
        }
        owner.requestAd();
    }
}
