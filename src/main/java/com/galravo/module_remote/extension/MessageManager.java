/*
 * Repeatedly resends queued group messages on a timer until they are taken off the queue.
 * addMsgQueue enqueues a message and starts the timer if none is running. Each tick re-creates the
 * head for the current little phase, then sends and logs it without removing it. pollMessage drops
 * the head when a message with the same header arrives, and the timer stops itself once the queue
 * is empty.
 */
package com.galravo.module_remote.extension;

import com.galravo.base.helper.StTimerHelper;
import com.galravo.rtc2.utils.MsgFactory;

import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;

public class MessageManager {

    private final RecordManager recordManager;

    /**
     * True when no timer loop is active. It turns false in onStart and back to true when a tick
     * finds the queue empty or release runs; every change happens under msgLock.
     */
    private volatile boolean msgLoopFree = true;
    private final byte[] msgLock = new byte[0];//msg锁
    private final LinkedBlockingQueue<String> msgQueue = new LinkedBlockingQueue<>();
    private StTimerHelper msgLooperHelper;

    public MessageManager(RecordManager recordManager) {
        this.recordManager = recordManager;
    }

    public void addMsgQueue(String msg) {
        synchronized (msgLock) {
            // Compares only with the head, so an equal message further back is still added.
            if (!msg.equals(msgQueue.peek())) {
                msgQueue.add(msg);
            }

            if (msgLoopFree) {
                startLoop();
            }
        }
    }

    public void pollMessage(String msg) {
        String peek = msgQueue.peek();
        // Runs outside msgLock and can remove only the head, so a matching message further back
        // stays queued and keeps being resent once it reaches the head.
        if (Objects.equals(MsgFactory.getMsgHead(msg), MsgFactory.getMsgHead(peek))) {
            msgQueue.poll();
        }
    }

    public void release() {
        synchronized (msgLock) {
            stopLoop();
            msgLoopFree = true;
        }
    }

    public void startLoop() {
        if (msgQueue.isEmpty()) {
            msgLoopFree = true;
            return;
        }
        // Each call builds a new helper and replaces the stored reference; stopLoop cancels only
        // the latest one.
        msgLooperHelper = StTimerHelper.config(recordManager.getContext())
                .setMaxTime(Integer.MAX_VALUE)
                .setUnit(5000L)
                .addListener(new StTimerHelper.IStTimerListener() {
                    @Override
                    public void onStart() {
                        synchronized (msgLock) {
                            msgLoopFree = false;
                        }
                    }

                    @Override
                    public void onProgress(int interval) {
                        synchronized (msgLock) {
                            // While isFinishing is true, ticks send nothing but the timer keeps
                            // running.
                            if (recordManager.isFinishing()) {
                                return;
                            }

                            if (msgQueue.isEmpty()) {
                                stopLoop();
                                msgLoopFree = true;
                                return;
                            }
                            String msg = MsgFactory.reCreateMsg(
                                    recordManager.getCurrentLittlePhaseIdentityNum(), msgQueue.peek()
                            );
                            recordManager.sendGroupMessage(msg);
                            recordManager.AsyncLoggerMsg(msg);
                        }
                    }

                    @Override
                    public void onCompletion() {
                    }
                });
        msgLooperHelper.start();
    }

    public void stopLoop() {
        if (msgLooperHelper != null) {
            msgLooperHelper.cancel();
        }
    }
}
