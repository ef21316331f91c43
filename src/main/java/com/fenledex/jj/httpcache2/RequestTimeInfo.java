/*
 * Timing record for one request URL. It is valid once both times are non-zero. Cost is end minus
 * start when the request succeeded and the time since start otherwise. equals and hashCode use the
 * URL alone, so list lookups find a record by URL.
 */
package com.fenledex.jj.httpcache2;

public class RequestTimeInfo {
    private long start;//开始时间
    private long end;//结束时间
    private String url;
    private boolean success;//成功结束

    public void success(boolean success) {
        this.success = success;
    }

    public void url(String url) {
        this.url = url;
    }

    public void start(long start) {
        this.start = start;
    }

    public void end(long end) {
        this.end = end;
    }

    public boolean valid() {
        return end != 0 && start != 0;
    }

    public boolean success() {
        return success;
    }

    public long cost() {
        // An unfinished request's cost keeps growing, which lets stalled requests count as slow.
        return success ? (end - start) : (System.currentTimeMillis() - start);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RequestTimeInfo that = (RequestTimeInfo) o;

        return url != null ? url.equals(that.url) : that.url == null;
    }

    @Override
    public int hashCode() {
        return url != null ? url.hashCode() : 0;
    }
}
