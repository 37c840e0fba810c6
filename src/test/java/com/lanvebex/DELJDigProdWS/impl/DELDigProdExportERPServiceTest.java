/*
 * Calls each typed operation of DELDigProdExportERPService directly with a task id holder, waits
 * through getExportStatus for the export to complete and checks the ids in the file it writes. All
 * tests share a temporary export.dir set once per class, and the static helpers encode, exported
 * and status are reused by the skeleton test. Further tests pin down how ids are Base64-decoded,
 * the UNKNOWN status of an id with no export behind it, and the calls that must throw ErrorType
 * without setting a task id.
 */
package com.lanvebex.DELJDigProdWS.impl;

import com.lanvebex.VPLMJWebServices.ws.types.ListOfWSIType;
import com.matrixone.jsystem.ws.ErrorType;
import com.matrixone.jsystem.ws.holders.StringHolder;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class DELDigProdExportERPServiceTest
{
    @ClassRule
    public static TemporaryFolder exportDir = new TemporaryFolder();

    private final DELDigProdExportERPService service = new DELDigProdExportERPService();
    /**
     * Month 0 is January in GregorianCalendar, and the time is midnight in the JVM's default zone.
     */
    private final GregorianCalendar fromDate = new GregorianCalendar(2026, 0, 1);
    /**
     * JUnit makes a new instance for each test, so every test starts with a holder whose value is
     * null; the last test relies on that.
     */
    private final StringHolder taskId = new StringHolder();

    @BeforeClass
    public static void setExportDir()
    {
        // Each test class sets this JVM-wide property; exported reads it again at each call, so it
        // looks where the running class's exports go.
        System.setProperty("export.dir", exportDir.getRoot().getPath());
    }

    /**
     * Standard Base64 with padding over UTF-8 bytes; calling it twice gives the twice-encoded ids
     * the service must also accept.
     */
    static String encode(String text)
    {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Wraps the ids as the skeleton's list helper does; list((String[]) null) gives a wrapper
     * holding a null array, and list() one holding an empty array.
     */
    static ListOfWSIType list(String... ids)
    {
        ListOfWSIType list = new ListOfWSIType();
        list.setListOfWSI(ids);
        return list;
    }

    /** One id Base64-encoded once, one twice. */
    private static ListOfWSIType twoIds()
    {
        // Every export check below expects both to appear as plain PLMID-1 and PLMID-2 lines.
        return list(encode("PLMID-1"), encode(encode("PLMID-2")));
    }

    static String status(String taskId) throws Exception
    {
        StringHolder result = new StringHolder();
        // A fresh service instance answers, so a passing test also shows that the status lookup
        // does not need the instance that started the export.
        new DELDigProdExportERPService().getExportStatus("ctx", taskId, result);
        return result.getValue();
    }

    /** Waits for the export to complete, then reads its file. */
    static List<String> exported(String taskId) throws Exception
    {
        assertNotNull(taskId);
        // Polls at most 500 times at 20 ms, about 10 seconds, because the export finishes after
        // the call returns; a FAILED export does not end the loop early, it waits the full count
        // and the next assertion fails.
        for (int i = 0; i < 500 && !"COMPLETED".equals(status(taskId)); i++) {
            Thread.sleep(20);
        }
        assertEquals("COMPLETED", status(taskId));
        // The export file is named by the task id plus .txt in export.dir.
        return Files.readAllLines(new File(System.getProperty("export.dir"), taskId + ".txt").toPath());
    }

    private void assertExportsTwoIds() throws Exception
    {
        List<String> lines = exported(taskId.getValue());
        assertTrue(lines.contains("PLMID-1"));
        assertTrue(lines.contains("PLMID-2"));
    }

    @Test
    public void exportWorkplan() throws Exception
    {
        service.exportWorkplan("ctx", twoIds(), null, null, null, fromDate, "XML", 0, "no", "en", "CREATE", taskId);
        assertExportsTwoIds();
    }

    @Test
    public void exportProcessFlow() throws Exception
    {
        service.exportProcessFlow("ctx", twoIds(), null, null, null, null, fromDate, "XML", 0, "no", "en", "CREATE",
            taskId);
        assertExportsTwoIds();
    }

    @Test
    public void exportWorkplanForModel() throws Exception
    {
        service.exportWorkplanForModel("ctx", twoIds(), null, null, fromDate, "XML", 0, "no", "en", "CREATE", taskId);
        assertExportsTwoIds();
    }

    @Test
    public void exportProcessFlowForModel() throws Exception
    {
        service.exportProcessFlowForModel("ctx", twoIds(), null, null, fromDate, "XML", 0, "no", "en", "CREATE",
            taskId);
        assertExportsTwoIds();
    }

    @Test
    public void exportWorkplanByDeltaForModel() throws Exception
    {
        // Both lists carry the same two ids; only their presence in the file is checked, not which
        // list they came through.
        service.exportWorkplanByDeltaForModel("ctx", twoIds(), twoIds(), null, "XML", 0, "no", "en", "CREATE",
            taskId);
        assertExportsTwoIds();
    }

    @Test
    public void exportProcessFlowByDeltaForModel() throws Exception
    {
        service.exportProcessFlowByDeltaForModel("ctx", twoIds(), null, "XML", 0, "no", "en", "CREATE", taskId);
        assertExportsTwoIds();
    }

    @Test
    public void exportWKIByDeltaForModelStartsNoExport() throws Exception
    {
        // The operation still returns a task id, but its status stays UNKNOWN, the same answer as
        // for an id no call issued.
        service.exportWKIByDeltaForModel("ctx", twoIds(), null, "XML", 0, "no", "en", "CREATE", taskId);
        assertNotNull(taskId.getValue());
        assertEquals("UNKNOWN", status(taskId.getValue()));
    }

    @Test
    public void unknownTaskIdGivesUnknown() throws Exception
    {
        // 32 hex digits that no call issued.
        assertEquals("UNKNOWN", status("0123456789abcdef0123456789abcdef"));
    }

    @Test
    public void onlyTheDeltaWorkplanExportDecodesAgainWhatDoesNotStartWithPLMID() throws Exception
    {
        // ABCPLMID contains PLMID but not at its start: the plain workplan export keeps it after
        // one decode, while the delta workplan export decodes it a second time.
        String id = "ABCPLMID";
        service.exportWorkplan("ctx", list(encode(id)), null, null, null, fromDate, "XML", 0, "no", "en", "CREATE",
            taskId);
        assertTrue(exported(taskId.getValue()).contains(id));

        StringHolder deltaTaskId = new StringHolder();
        // An empty expandedObjectList is accepted, unlike a null array in the last test.
        service.exportWorkplanByDeltaForModel("ctx", list(encode(id)), list(), null, "XML", 0, "no", "en", "CREATE",
            deltaTaskId);
        List<String> lines = exported(deltaTaskId.getValue());
        assertFalse(lines.contains(id));
        // The expected line is computed by decoding the id once more rather than written out.
        assertTrue(lines.contains(new String(Base64.getDecoder().decode(id))));
    }

    @Test
    public void aMissingDateOrObjectListOrABadIdFailsTheCallWithNoTaskId()
    {
        // none holds a null array; the second id of badId has a space and '!', which are outside
        // the Base64 alphabet.
        final ListOfWSIType none = list((String[]) null);
        final ListOfWSIType badId = list(encode("PLMID-1"), "not Base64!");
        // Each call breaks one requirement: fromDate null, an object list holding a null array, or
        // an id that isn't Base64.
        assertThrows(ErrorType.class, () -> service.exportWorkplan("ctx", twoIds(), null, null, null, null, "XML", 0,
            "no", "en", "CREATE", taskId));
        assertThrows(ErrorType.class, () -> service.exportWorkplan("ctx", none, null, null, null, fromDate, "XML", 0,
            "no", "en", "CREATE", taskId));
        assertThrows(ErrorType.class, () -> service.exportProcessFlow("ctx", badId, null, null, null, null, fromDate,
            "XML", 0, "no", "en", "CREATE", taskId));
        assertThrows(ErrorType.class, () -> service.exportProcessFlow("ctx", twoIds(), null, null, null, null, null,
            "XML", 0, "no", "en", "CREATE", taskId));
        assertThrows(ErrorType.class, () -> service.exportWorkplanForModel("ctx", twoIds(), null, null, null, "XML",
            0, "no", "en", "CREATE", taskId));
        assertThrows(ErrorType.class, () -> service.exportProcessFlowForModel("ctx", twoIds(), null, null, null,
            "XML", 0, "no", "en", "CREATE", taskId));
        assertThrows(ErrorType.class, () -> service.exportWorkplanByDeltaForModel("ctx", twoIds(), none, null, "XML",
            0, "no", "en", "CREATE", taskId));
        assertThrows(ErrorType.class, () -> service.exportProcessFlowByDeltaForModel("ctx", badId, null, "XML", 0,
            "no", "en", "CREATE", taskId));
        // No failing call set the holder, so none of them gave out a task id before throwing.
        assertNull(taskId.getValue());
    }
}
