package com.lanvebex.ExportPPRServices;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the ERP export engine: the part that its export threads share. An export writes
 * RUNNING to its log, then its file (a first line with its options, a line per object id, a line
 * per non-empty id list), then COMPLETED; any exception is logged and writes FAILED.
 */
public abstract class ExportThread implements Runnable
{
    private final String contextId;
    private final String logFileName;
    private final String exportFileName;
    private final String options;
    private final List<String> lines = new ArrayList<String>();

    protected ExportThread(String contextId, String exportId, Collection<?> objectIds, long lastSyncTime,
        boolean delta, String format, Integer showImages, String attachLog, String userLanguage,
        String erpUserAction)
    {
        this.contextId = contextId;
        logFileName = FileService.getLogFileName(exportId);
        exportFileName = FileService.getExportFileName(exportId);
        String header = format + " " + erpUserAction + " " + userLanguage + " "
            + (delta ? "delta" : "since " + lastSyncTime);
        options = header + " showImages=" + showImages + " attachLog=" + attachLog;
        lines.add(header);
        for (Object objectId : objectIds) {
            lines.add(String.valueOf(objectId));
        }
    }

    protected void addList(String name, String[] ids)
    {
        addList(name, ids == null ? null : Arrays.asList(ids));
    }

    protected void addList(String name, Collection<?> ids)
    {
        if (ids != null && !ids.isEmpty()) {
            StringBuilder line = new StringBuilder(name).append(':');
            for (Object id : ids) {
                line.append(' ').append(id);
            }
            lines.add(line.toString());
        }
    }

    public void run()
    {
        try {
            LogService.setStatus(logFileName, LogService.Status.RUNNING);
            LogService.log(logFileName, "context " + contextId);
            LogService.log(logFileName, "options " + options);
            Files.write(Paths.get(exportFileName), lines, StandardCharsets.UTF_8);
            LogService.setStatus(logFileName, LogService.Status.COMPLETED);
        } catch (Exception e) {
            try {
                LogService.log(logFileName, e.toString());
                LogService.setStatus(logFileName, LogService.Status.FAILED);
            } catch (Exception logFailure) {
                logFailure.printStackTrace();
            }
        }
    }
}
