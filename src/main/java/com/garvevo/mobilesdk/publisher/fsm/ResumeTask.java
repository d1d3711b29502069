package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.async.SafeRunnable;

class ResumeTask extends SafeRunnable {
    final AdController owner;

    ResumeTask(AdController owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        // Resumes refresh timing through the controller's resumeRefresh hook.
        owner.resumeRefresh();
    }
}
