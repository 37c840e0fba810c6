package com.lanvebex.ExportProcessFlow;

import com.lanvebex.ExportPPRServices.ExportThread;

import java.util.List;

/**
 * Stand-in for the ERP export engine's process flow export: it records what it was asked to
 * export.
 */
public class VPLMJExportProcessFlowThreadForWeb extends ExportThread
{
    public VPLMJExportProcessFlowThreadForWeb(String contextId, List<?> objectIds,
        List<?> processIdsToExport, List<?> skippedProcesses, List<?> processFlowIdsToExport,
        List<?> macroIdsToExport, long lastSyncTime, List<?> modelProcessFlowIdsToExport, boolean delta,
        String format, Integer showImages, String attachLog, String userLanguage, String erpUserAction,
        String exportId)
    {
        super(contextId, exportId, objectIds, lastSyncTime, delta, format, showImages, attachLog,
            userLanguage, erpUserAction);
        addList("processIdsToExport", processIdsToExport);
        addList("skippedProcesses", skippedProcesses);
        addList("processFlowIdsToExport", processFlowIdsToExport);
        addList("macroIdsToExport", macroIdsToExport);
        addList("modelProcessFlowIdsToExport", modelProcessFlowIdsToExport);
    }
}
