/*
 * Drives exportWorkplan through the skeleton with text parameters, as the container would, checks
 * that each parameter reaches the export it starts, then feeds the returned id back through
 * getExportStatus.
 */
package com.lanvebex.DELJDigProdWS.impl;

import com.matrixone.jsystem.ws.MethodData;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static com.lanvebex.DELJDigProdWS.impl.DELDigProdExportERPServiceTest.encode;
import static com.lanvebex.DELJDigProdWS.impl.DELDigProdExportERPServiceTest.exported;
import static org.junit.Assert.assertEquals;

public class DELDigProdExportERPServiceSkeletonTest
{
    @ClassRule
    public static TemporaryFolder exportDir = new TemporaryFolder();

    @BeforeClass
    public static void setExportDir()
    {
        // Set before any test runs, so the exports and the exported helper, which reads the same
        // property, use this class's temporary folder.
        System.setProperty("export.dir", exportDir.getRoot().getPath());
    }

    @Test
    public void exportWorkplanRequestReachesTheTypedSlotsAndItsStatus() throws Exception
    {
        DELDigProdExportERPServiceSkeleton skeleton = new DELDigProdExportERPServiceSkeleton();
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("contextId", "ctx");
        // MethodData splits list text at commas, so this gives two ids, one Base64-encoded once
        // and one twice; both must come out as plain PLMID-1 and PLMID-2.
        parameters.put("objectList", encode("PLMID-1") + "," + encode(encode("PLMID-2")));
        parameters.put("selectables", "M1,M2");
        parameters.put("selectables2", "D1");
        parameters.put("selectables3", "R1");
        parameters.put("fromDate", "2026-01-01T00:00:00Z");
        parameters.put("exportformat", "XML");
        MethodData request = new MethodData(parameters);
        skeleton.exportWorkplan(request);
        String taskId = (String) request.getReturnValue("resultString");

        // 1767225600 is fromDate as whole seconds since the Unix epoch; the two nulls come from
        // text parameters this request leaves out, and each selectables array lands in its own
        // named line.
        assertEquals(Arrays.asList("XML null null since 1767225600", "PLMID-1", "PLMID-2", "mappingIds: M1 M2",
            "processDetailsIds: D1", "processDetailsIdsToExport: R1"), exported(taskId));

        // Reuses the map for a request holding only statusKey, so contextId reaches
        // getExportStatus as null; the export is already COMPLETED because exported waited for it.
        parameters.clear();
        parameters.put("statusKey", taskId);
        MethodData statusRequest = new MethodData(parameters);
        skeleton.getExportStatus(statusRequest);
        assertEquals("COMPLETED", statusRequest.getReturnValue("resultString"));
    }
}
