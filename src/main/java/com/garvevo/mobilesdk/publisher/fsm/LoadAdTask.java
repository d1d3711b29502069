/*
 * Sends the LOAD event to the controller's state machine from the task's doInBackground step.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.async.SafeAsyncTask;

class LoadAdTask extends SafeAsyncTask<Void, Void> {
    final AdController owner;

    LoadAdTask(AdController owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        owner.stateMachine.handleEvent(AdEvent.LOAD);
        return null;
    }
}
