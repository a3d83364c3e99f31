/*
 * Runnable that ends one exposure of an ad unit on the tracker. tracker.c holds how many exposures
 * per unit are still open, tracker.b each unit's start time and tracker.d the first overall
 * exposure time. Each run decrements the unit's count. At zero it reports the unit's duration
 * through m and, once no units stay open, the overall duration through l. An unknown unit id is
 * only logged.
 */
package quatevio;

public final class EndAdExposureTask implements Runnable {
    public final b34 tracker;
    public final String adUnitId;
    public final long exposureTimeMs;

    @Override
    public final void run() {
        b34 tracker = this.tracker;
        String adUnitId = this.adUnitId;
        long exposureTimeMs = this.exposureTimeMs;
        tracker.h();
        hb0.B(adUnitId);
        Integer integer = tracker.c.get(adUnitId);
        if (integer != null) {
            // The same report object is passed to both the per-unit and the overall call below.
            r74 report = tracker.a.y().q(false);
            // With a stored count of 2, 1 is written back and nothing is reported; with a count of
            // 1 the unit is closed.
            int remaining = integer - 1;
            if (remaining == 0) {
                tracker.c.remove(adUnitId);
                Long startTime = tracker.b.get(adUnitId);
                if (startTime == null) {
                    tracker.a.a().f.a("First ad unit exposure time was never set");
                } else {
                    long longValue = startTime;
                    tracker.b.remove(adUnitId);
                    // The duration is end minus start: a start of 1000 and an end of 4500 report
                    // 3500.
                    tracker.m(adUnitId, exposureTimeMs - longValue, report);
                }
                if (tracker.c.isEmpty()) {
                    long firstExposure = tracker.d;
                    // Zero marks the first exposure time as unset, so a real start time of 0 is
                    // treated as missing.
                    if (firstExposure == 0) {
                        tracker.a.a().f.a("First ad exposure time was never set");
                    } else {
                        tracker.l(exposureTimeMs - firstExposure, report);
                        // Resetting to 0 returns the tracker to its unset state, matching the
                        // check above.
                        tracker.d = 0;
                    }
                }
            } else {
                tracker.c.put(adUnitId, remaining);
            }
        } else {
            tracker.a.a().f.b("Call to endAdUnitExposure for unknown ad unit id", adUnitId);
        }
    }

    public EndAdExposureTask(b34 tracker, String adUnitId, long exposureTimeMs) {
        this.tracker = tracker;
        this.adUnitId = adUnitId;
        this.exposureTimeMs = exposureTimeMs;
    }
}
