/*
 * Runs a runnable on its own thread and blocks the caller until that thread ends; a throwable from
 * start or join becomes a checked Exception.
 */
package com.ibm.imcc.was.config.Invoke.util;

class CustomOperationThread extends Thread {

    public CustomOperationThread(Runnable runnable) {
        super(runnable);
    }

    public void runCustomOperationThread() throws Exception {
        try {
            start();

            // Wait for the operation to finish, ignoring interrupts
            do {
                try {
                    join(1000L);
                } catch (InterruptedException e) {
                }
            } while (isAlive());
        } catch (Throwable throwable) {
            // The runnable's own errors never reach this catch, since they are thrown on the other
            // thread.
            throw new Exception(throwable);
        }
    }
}
