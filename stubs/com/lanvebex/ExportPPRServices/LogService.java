package com.lanvebex.ExportPPRServices;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.List;

/**
 * Stand-in for the ERP export engine's log: each export appends its lines and its status to its
 * own log file, and the last status written is the export's status.
 */
public class LogService
{
    public enum Status
    {
        UNKNOWN, RUNNING, COMPLETED, FAILED
    }

    private static final String STATUS_PREFIX = "STATUS ";

    public static void log(String logFileName, String line) throws IOException
    {
        Files.write(Paths.get(logFileName), (line + System.lineSeparator()).getBytes(StandardCharsets.UTF_8),
            StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    public static void setStatus(String logFileName, Status status) throws IOException
    {
        log(logFileName, STATUS_PREFIX + status.name());
    }

    public static Status getStatus(String logFileName) throws IOException
    {
        Status status = Status.UNKNOWN;
        List<String> lines;
        try {
            lines = Files.readAllLines(Paths.get(logFileName), StandardCharsets.UTF_8);
        } catch (NoSuchFileException e) {
            return status;
        }
        for (String line : lines) {
            if (line.startsWith(STATUS_PREFIX)) {
                status = Status.valueOf(line.substring(STATUS_PREFIX.length()));
            }
        }
        return status;
    }

    public static String getStringFromStatus(Status status)
    {
        return status.name();
    }
}
