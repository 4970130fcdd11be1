package app.request;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.Util;

/**
 * A class for tracking, pausing, restarting and clearing requests.
 */
public class RequestTracker {
    // Tracked requests are held weakly; the WeakHashMap serves only as a weak Set.
    private final Set<Request> requests =
            Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());

    /**
     * Holds strong references, so a queued request stays reachable even though requests only holds
     * it weakly.
     */
    private final List<Request> pendingRequests = new ArrayList<Request>();

    private boolean paused;

    /**
     * Starts tracking the given request and begins it, or queues it as pending while paused.
     */
    public void addRequest(Request request) {
        requests.add(request);
        if (!paused) {
            request.begin();
        } else {
            // Cleared rather than begun; resumeRequests later begins every tracked request that is
            // neither complete nor running.
            request.clear();
            if (Log.isLoggable("RequestTracker", Log.VERBOSE)) {
                Log.v("RequestTracker", "Paused, delaying request");
            }
            pendingRequests.add(request);
        }
    }

    /**
     * Stops tracking the given request and clears it. Returns true if the request was tracked
     * or is null, false otherwise.
     *
     * @param request the request to remove.
     */
    public boolean removeRequest(Request request) {
        if (request == null) {
            return true;
        }
        boolean isPendingRemove = requests.remove(request);
        // Avoid short circuiting.
        isPendingRemove = pendingRequests.remove(request) || isPendingRemove;
        // True if either collection held the request, so it is cleared once even when it was only
        // pending.
        if (isPendingRemove) {
            request.clear();
        }
        return isPendingRemove;
    }

    /**
     * Removes and clears all requests.
     */
    public void clearAllRequests() {
        // Iterates a copy because removeRequest removes from requests during the loop, which would
        // otherwise throw ConcurrentModificationException.
        for (Request request : Util.getSnapshot(requests)) {
            removeRequest(request);
        }
        pendingRequests.clear();
    }

    /**
     * Clears running and completed requests and queues them as pending.
     */
    public void pauseRequests() {
        // Set before the loop so requests added while pausing are queued, not begun.
        paused = true;
        for (Request request : Util.getSnapshot(requests)) {
            if (request.isRunning() || request.isComplete()) {
                request.clear();
                pendingRequests.add(request);
            }
        }
    }

    /**
     * Pauses running requests and queues them as pending.
     */
    public void pauseAllRequests() {
        paused = true;
        for (Request request : Util.getSnapshot(requests)) {
            if (request.isRunning()) {
                // Paused rather than cleared, and completed requests are left alone, unlike
                // pauseRequests.
                request.pause();
                pendingRequests.add(request);
            }
        }
    }

    /**
     * Restarts requests that have neither completed nor been cancelled.
     */
    public void restartIncompleteRequests() {
        for (Request request : Util.getSnapshot(requests)) {
            // Ensure the request is cleared before restarting it.
            if (!request.isComplete() && !request.isCleared()) {
                request.clear();
                // While paused, the cleared request waits in the pending list instead of starting.
                if (!paused) {
                    request.begin();
                } else {
                    pendingRequests.add(request);
                }
            }
        }
    }

    /**
     * Begins all requests that are neither complete nor running.
     */
    public void resumeRequests() {
        // Cleared first so requests added from begin callbacks start at once; the loop scans
        // requests, not pendingRequests, so the pending list is only emptied afterwards.
        paused = false;
        for (Request request : Util.getSnapshot(requests)) {
            if (!request.isComplete() && !request.isRunning()) {
                request.begin();
            }
        }
        pendingRequests.clear();
    }

    @Override
    public String toString() {
        return super.toString()
                + "{numRequests=" + requests.size() + ", isPaused=" + paused + "}";
    }
}
