package com.lanvebex.ExportWorkplan;

import com.lanvebex.ExportPPRServices.ExportThread;

import java.util.Arrays;

/**
 * Stand-in for the ERP export engine's workplan export: it records what it was asked to export.
 */
public class DELDigProdExportERPThread extends ExportThread
{
    public DELDigProdExportERPThread(String contextId, String exportId, String[] workplanIds,
        String[] exportedSuccessIds, String[] mappingIds, String[] processDetailsIds,
        String[] mappingIdsToExport, String[] processDetailsIdsToExport, long lastSyncTime, boolean delta,
        String format, Integer showImages, String attachLog, String userLanguage, String erpUserAction)
    {
        super(contextId, exportId, Arrays.asList(workplanIds), lastSyncTime, delta, format, showImages,
            attachLog, userLanguage, erpUserAction);
        addList("exportedSuccessIds", exportedSuccessIds);
        addList("mappingIds", mappingIds);
        addList("processDetailsIds", processDetailsIds);
        addList("mappingIdsToExport", mappingIdsToExport);
        addList("processDetailsIdsToExport", processDetailsIdsToExport);
    }
}
