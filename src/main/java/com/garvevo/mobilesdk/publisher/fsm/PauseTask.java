package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.async.SafeRunnable;

class PauseTask extends SafeRunnable {
    final AdController owner;

    PauseTask(AdController owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        // Pauses refresh timing through the controller's pauseRefresh hook.
        owner.pauseRefresh();
    }
}
