// Stand-in for coreprogress' listener (io.github.lizhangqu.coreprogress.ProgressListener).
package io.github.lizhangqu.coreprogress;

public abstract class ProgressListener {

    /** totalBytes is -1 when the length is unknown. */
    public void onProgressStart(long totalBytes) {
    }

    /** percent is the written fraction (0..1), or -1 when the length is unknown; speed is bytes per second. */
    public abstract void onProgressChanged(long numBytes, long totalBytes, float percent, float speed);

    public void onProgressFinish() {
    }
}
