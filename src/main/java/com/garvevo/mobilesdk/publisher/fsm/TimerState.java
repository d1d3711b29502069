/*
 * Lifecycle of an AdTimer; after CONSUMED or CANCELED, pause, resume and cancel do nothing.
 */
package com.garvevo.mobilesdk.publisher.fsm;

enum TimerState {
    INITIALIZED, RUNNING, PAUSED, CONSUMED, CANCELED
}
