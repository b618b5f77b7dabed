package com.example.mekanismmagic.integration.occultism;

import java.util.Locale;

/** How spirit job ids are compared. */
public final class OccultismSpiritJobPolicy {
    private OccultismSpiritJobPolicy() {
    }

    /** Trimmed and lower case, in Occultism's namespace when none is given; "" for no job. */
    public static String normalizeJobId(String jobId) {
        if (jobId == null || jobId.isBlank()) {
            return "";
        }
        String id = jobId.trim().toLowerCase(Locale.ROOT);
        return id.contains(":") ? id : "occultism:" + id;
    }
}
