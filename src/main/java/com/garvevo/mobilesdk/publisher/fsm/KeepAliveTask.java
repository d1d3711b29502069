package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.async.SafeRunnable;

class KeepAliveTask extends SafeRunnable {
    final AdController owner;

    KeepAliveTask(AdController owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        // Restarts refresh timing through the controller's onKeep hook.
        owner.onKeep();
    }
}
