package app.request;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

/**
 * Holds the {@link Target}s currently active.
 */
public final class TargetTracker implements LifecycleListener {
    /**
     * Held weakly, so a target no longer referenced elsewhere drops out without a removeTarget
     * call.
     */
    private final Set<Target<?>> targets = Collections.newSetFromMap(new WeakHashMap<Target<?>, Boolean>());

    @Override
    public void onStart() {
        // Iterates a copy so a callback that adds or removes targets cannot change the set
        // mid-loop.
        for (Target<?> target : Util.getSnapshot(targets)) {
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        for (Target<?> target : Util.getSnapshot(targets)) {
            target.onStop();
        }
    }

    @Override
    public void onDestroy() {
        for (Target<?> target : Util.getSnapshot(targets)) {
            target.onDestroy();
        }
    }

    /**
     * Returns a copy of the {@link Target}s currently tracked.
     */
    public List<Target<?>> getTargets() {
        return Util.getSnapshot(targets);
    }

    /**
     * Adds a new {@link Target} to be tracked.
     */
    public void addTarget(Target<?> target) {
        targets.add(target);
    }

    /**
     * Removes the given {@link Target} from tracking.
     */
    public void removeTarget(Target<?> target) {
        targets.remove(target);
    }

    /**
     * Clears the current set of {@link Target}s.
     */
    public void clearTargets() {
        targets.clear();
    }
}
