package com.lanvebex.ExportPPRServices;

import java.io.File;

/**
 * Stand-in for the ERP export engine's file naming. An export's files sit in the folder named by
 * the system property export.dir, else in java.io.tmpdir, read at each call.
 */
public class FileService
{
    public static String getLogFileName(String exportId)
    {
        return getFileName(exportId, ".log");
    }

    public static String getExportFileName(String exportId)
    {
        return getFileName(exportId, ".txt");
    }

    private static String getFileName(String exportId, String extension)
    {
        String folder = System.getProperty("export.dir", System.getProperty("java.io.tmpdir"));
        return new File(folder, exportId + extension).getPath();
    }
}
