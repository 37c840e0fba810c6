/*
 * Starts ERP export jobs on background threads and reports their status from log files. Each
 * export method follows the same path: it prints a start banner, decodes the Base64 object ids
 * from the request, and turns the last export date into epoch seconds or uses 0 for delta exports.
 * It then builds a worker runnable, starts it on a new thread and writes a fresh hex UUID into the
 * taskId holder before the worker finishes. getExportStatus takes such a task id, finds its log
 * file and returns that log's status as text. The class holds no mutable state, so calls do not
 * depend on each other.
 */
package com.lanvebex.DELJDigProdWS.impl;

import com.lanvebex.DELJDigProdWS.itf.IDELDigProdExportERPService_;
import com.lanvebex.ExportPPRServices.FileService;
import com.lanvebex.ExportPPRServices.LogService;
import com.lanvebex.ExportProcessFlow.VPLMJExportProcessFlowThreadForWeb;
import com.lanvebex.ExportWorkplan.DELDigProdExportERPThread;
import com.lanvebex.VPLMJWebServices.ws.types.ListOfWSIType;
import com.lanvebex.catjsystem.catjsysso.CATBase64Utils;
import com.matrixone.jsystem.util.UUID;
import com.matrixone.jsystem.ws.ErrorType;
import com.matrixone.jsystem.ws.holders.StringHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 3DEXPERIENCE Digital Manufacturing
 *
 * This is the Java implementation of the Export ERP Service.
 *
 */
public class DELDigProdExportERPService implements IDELDigProdExportERPService_ {

	/**
	 * Marker looked for in each decoded id; when the once-decoded text lacks it, the text is
	 * decoded one more time and kept whatever that second pass yields.
	 */
	private static final String PLMID_PREFIX = "PLMID";

	/**
	 * Decodes the workplan ids in order and starts a DELDigProdExportERPThread with them plus the
	 * mapping, process detail and resource ids, a sync time in seconds and a false flag; any
	 * exception, including a null ListOfWSI, reaches the caller as an ErrorType.
	 */
	@Override
	public void exportWorkplan(String contextId, ListOfWSIType ListOfWSI,
			String[] mappingIds, String[] processDetailsIds,
			String[] resourceIds, GregorianCalendar lastExportDate,
			String format, Integer showImages, String attachLog,
			String userlanguage, String erpUserAction, StringHolder taskId)
			throws ErrorType {

		// A new formatter per call means concurrent requests never share one SimpleDateFormat; it
		// is used only for the banner text.
		DateFormat outputFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		System.out.println(" ____________________________________");
		System.out.println("|                                    |");
		System.out.println("|   EXPORT WORKPLAN                  |");
		System.out.println("|   Started at "
				+ outputFormat.format(new Date()) + "   |");
		System.out.println(" ____________________________________");

		 try {
			 // The array is sized to the input count so i fills each slot in input order; a null
			 // ListOfWSI or list throws before any thread exists.
			 String[] workplanIds = new String[ListOfWSI.getListOfWSI().length];
			 int i = 0;
			 for (String workplanId : ListOfWSI.getListOfWSI()) {
			   // new String(byte[]) uses the platform default charset, so the decoded id depends
			   // on that charset.
			   String result = new String(CATBase64Utils.decode(workplanId));
			    if (!result.contains(PLMID_PREFIX)) {
			    	 result = new String(CATBase64Utils.decode(result));
			     }
			     workplanIds[i++] = result;
			   }

		// A null lastExportDate fails the call with an ErrorType.
		long lastsynctime = (lastExportDate.getTime().getTime()) / 1000;
		// The same id is given to the worker and returned as taskId, which lets a caller pass it
		// to getExportStatus.
		String exportId = UUID.getNewUUIDHEXString();
		// Argument order matters: workplan ids go third, mappingIds fifth, processDetailsIds sixth
		// and resourceIds eighth, with null in the fourth and seventh slots.
		DELDigProdExportERPThread exportErpThread = new DELDigProdExportERPThread(
				contextId, exportId, workplanIds, null, mappingIds,
				processDetailsIds, null, resourceIds, lastsynctime, false,
				format, showImages, attachLog, userlanguage, erpUserAction);
		Thread exportWorkplan = new Thread(exportErpThread,
				"ExportWorkplanThread");
		// start() returns at once, so the web call ends while the export is still running and
		// worker failures are not reported here.
		exportWorkplan.start();
		// Set only after the thread has started; if anything above throws, taskId stays untouched.
		taskId.setValue(exportId);
		} catch (Exception e) {
			e.printStackTrace();
			// The original exception is kept as the cause so its stack trace travels with the
			// ErrorType.
			throw new ErrorType(e.toString(), e);
		}

	}

	/**
	 * Decodes the ids into a list, then copies the four optional id arrays into lists and starts a
	 * VPLMJExportProcessFlowThreadForWeb; only decoding and a null date are reported as ErrorType.
	 */
	@Override
	public void exportProcessFlow(String contextId, ListOfWSIType ListOfWSI,
			String[] processIdsToExport, String[] skippedProcess,
			String[] processFlowIdsToExport, String[] macroIdsToExport,
			GregorianCalendar lastExportDate, String format, Integer showImages,
			String attachLog, String userlanguage, String erpUserAction,
			StringHolder taskId) throws ErrorType {
		DateFormat outputFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		System.out.println(" ____________________________________");
		System.out.println("|                                    |");
		System.out.println("|   EXPORT PROCESS FLOW              |");
		System.out.println("|   Started at "
				+ outputFormat.format(new Date()) + "   |");
		System.out.println(" ____________________________________");

		// A raw List is used because the worker constructor takes untyped lists.
		List listOfWorkplanOID = new ArrayList();

		try {
			for (String id : ListOfWSI.getListOfWSI()) {
				String result = new String(CATBase64Utils.decode(id));
				if (!result.contains(PLMID_PREFIX)) {
					result = new String(CATBase64Utils.decode(result));
				}
				listOfWorkplanOID.add(result);
			}
			// Logs the count of decoded ids, e.g. three Base64 inputs print 3.
			System.out.println("NB PROCESS IN INPUTS = "
					+ listOfWorkplanOID.size());
		} catch (Exception e) {
			// If decoding fails, no export starts and the caller gets the error.
			e.printStackTrace();
			throw new ErrorType(e.toString(), e);
		}
		
		// A null lastExportDate fails the call with an ErrorType.
		if (null == lastExportDate) {
			throw new ErrorType("lastExportDate is null", null);
		}
		// Integer division drops the milliseconds: 90,500 ms becomes 90 seconds.
		long lastsynctime = (lastExportDate.getTime().getTime()) / 1000;
		// Generated before the worker is built, so the id exists even if thread creation fails
		// below.
		String exportId = UUID.getNewUUIDHEXString();

		// conversion...
		List vListOfProcessesIdsToExport = new ArrayList();
		// A null array leaves its list empty rather than null, so the worker always receives four
		// non-null lists.
		if (null != processIdsToExport) {
			for (int j = 0; j < processIdsToExport.length; j++) {
				if (null != vListOfProcessesIdsToExport) {
					vListOfProcessesIdsToExport.add(processIdsToExport[j]);
				}
			}
		}

		List vListOfSkippedProcesses = new ArrayList();
		if (null != skippedProcess) {
			for (int j = 0; j < skippedProcess.length; j++) {
				if (null != vListOfSkippedProcesses) {
					vListOfSkippedProcesses.add(skippedProcess[j]);
				}
			}
		}

		List vListOfProcessFlowsIdsToExport = new ArrayList();
		if (null != processFlowIdsToExport) {
			for (int j = 0; j < processFlowIdsToExport.length; j++) {
				if (null != vListOfProcessFlowsIdsToExport) {
					vListOfProcessFlowsIdsToExport
							.add(processFlowIdsToExport[j]);
				}
			}
		}

		List vListOfMacroIdsToExport = new ArrayList();
		if (null != macroIdsToExport) {
			for (int j = 0; j < macroIdsToExport.length; j++) {
				if (null != vListOfMacroIdsToExport) {
					vListOfMacroIdsToExport.add(macroIdsToExport[j]);
				}
			}
		}
		try {
			// Here lastsynctime is followed by null and false, while the model variants put the
			// process flow list in that null slot.
			VPLMJExportProcessFlowThreadForWeb threadForWeb = new VPLMJExportProcessFlowThreadForWeb(
					contextId, listOfWorkplanOID,
					vListOfProcessesIdsToExport, vListOfSkippedProcesses,
					vListOfProcessFlowsIdsToExport, vListOfMacroIdsToExport,
					lastsynctime, null, false, format, showImages, attachLog,
					userlanguage, erpUserAction, exportId);
			Thread exportProcessFlow = new Thread(threadForWeb,
					"ExportProcessFlowThread");
			exportProcessFlow.start();

		} catch (Exception e) {
			// Exceptions from building or starting the worker are only printed and not rethrown.
			e.printStackTrace();
		}

		// Runs even when the worker could not be started, so the caller still gets an id whose
		// status may then come back as UNKNOWN.
		taskId.setValue(exportId);

	}

	/**
	 * Turns the task id into a log file name, reads the status from it and writes the status text
	 * into result.
	 */
	@Override
	public void getExportStatus(String ticket, String taskId,
			StringHolder result) throws ErrorType {

		// Stays UNKNOWN when the file name or status lookup throws, so the method never throws for
		// a bad task id.
		LogService.Status status = LogService.Status.UNKNOWN;
		try {
			status = LogService.getStatus(FileService.getLogFileName(taskId));

		} catch (Exception vE) {
			vE.printStackTrace();
		}
		// result is always set, either to the looked-up status or to the UNKNOWN text.
		result.setValue(LogService.getStringFromStatus(status));

	}

	/**
	 * Same flow as exportWorkplan, but the decoded ids are model ids and no resource ids are sent.
	 */
	@Override
	public void exportWorkplanForModel(String ticket, ListOfWSIType ListOfWSI,
			String[] mappingIdsToExport, String[] processDetailsIdsToExport,
			GregorianCalendar lastExportDate, String format,
			Integer showImagesOnEBOMForAI, String attachLogFile,
			String userlanguage, String erpUserAction, StringHolder taskId) throws ErrorType {

		DateFormat outputFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		System.out.println(" ____________________________________");
		System.out.println("|                                    |");
		System.out.println("|   EXPORT WORKPLAN FOR MODEL        |");
		System.out.println("|   Started at "
				+ outputFormat.format(new Date()) + "   |");
		// The closing banner line differs from exportWorkplan's but carries no logic.
		System.out.println("|____________________________________|");

			 try {
			  // Null ListOfWSI throws here and is wrapped into an ErrorType below.
			  String[] modelIds = new String[ListOfWSI.getListOfWSI().length];
			  int i = 0;
			  for (String modelId : ListOfWSI.getListOfWSI()) {
			       String result = new String(CATBase64Utils.decode(modelId));
			       if (!result.contains(PLMID_PREFIX)) {
			        result = new String(CATBase64Utils.decode(result));
			      }
			      modelIds[i++] = result;
		}


		// A null lastExportDate fails the call with an ErrorType.
		long lastsynctime = (lastExportDate.getTime().getTime()) / 1000;
		String exportId = UUID.getNewUUIDHEXString();
		// Compared with exportWorkplan, the mapping and process detail ids move to the seventh and
		// eighth slots and the fourth, fifth and sixth are null.
		DELDigProdExportERPThread exportErpThread = new DELDigProdExportERPThread(
				ticket, exportId, modelIds, null, null, null, mappingIdsToExport,
				processDetailsIdsToExport, lastsynctime, false, format, showImagesOnEBOMForAI,
				attachLogFile, userlanguage, erpUserAction);
		Thread exportWorkplan = new Thread(exportErpThread,
				"ExportWorkplanThread");
		exportWorkplan.start();


		// Set only after the thread starts, inside the try.
		taskId.setValue(exportId);
		} catch (Exception e) {
			e.printStackTrace();
			throw new ErrorType(e.toString(), e);
		}

	}

	/**
	 * Decodes model ids and starts a VPLMJExportProcessFlowThreadForWeb with the process flow and
	 * macro ids; all steps share one try, so any exception reaches the caller as an ErrorType.
	 */
	@Override
	public void exportProcessFlowForModel(String ticket,
			ListOfWSIType ListOfWSI, String[] processFlowIdsToExport,
			String[] macroIdsToExport, GregorianCalendar lastExportDate,
			String format, Integer showImagesOnEBOMForAI,
			String attachLogFile, String userlanguage, String erpUserAction,
			StringHolder taskId) throws ErrorType {

		DateFormat outputFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		System.out.println(" ____________________________________");
		System.out.println("|                                    |");
		System.out.println("|   EXPORT PROCESS FLOW FOR MODEL    |");
		System.out.println("|   Started at "
				+ outputFormat.format(new Date()) + "   |");
		System.out.println("|__________________________________ _|");

		List listOfModelOID = new ArrayList();
		try {
			for (String id : ListOfWSI.getListOfWSI()) {
				String result = new String(CATBase64Utils.decode(id));
				if (!result.contains(PLMID_PREFIX)) {
					result = new String(CATBase64Utils.decode(result));
				}
				listOfModelOID.add(result);
			}
			// Logs the count of decoded model ids.
			System.out.println("NB PROCESS IN INPUTS = " + listOfModelOID.size());

			// A null lastExportDate fails the call with an ErrorType.
			long lastsynctime = (lastExportDate.getTime().getTime()) / 1000;
			// Generated inside the try, so no id is produced if decoding or the date conversion
			// fails.
			String exportId = UUID.getNewUUIDHEXString();

			// conversion...
			List vListOfProcessFlowsIdsToExport = new ArrayList();
			if (null != processFlowIdsToExport) {
				for (int j = 0; j < processFlowIdsToExport.length; j++) {
					if (null != vListOfProcessFlowsIdsToExport) {
						vListOfProcessFlowsIdsToExport
								.add(processFlowIdsToExport[j]);
					}
				}
			}

			List vListOfMacroIdsToExport = new ArrayList();
			if (null != macroIdsToExport) {
				for (int j = 0; j < macroIdsToExport.length; j++) {
					if (null != vListOfMacroIdsToExport) {
						vListOfMacroIdsToExport.add(macroIdsToExport[j]);
					}
				}
			}

			// The first three id lists are null and the process flow list goes in the eighth slot,
			// after lastsynctime.
			VPLMJExportProcessFlowThreadForWeb threadForWeb = new VPLMJExportProcessFlowThreadForWeb(
					ticket, listOfModelOID, null,
					null, null, vListOfMacroIdsToExport, lastsynctime,
					vListOfProcessFlowsIdsToExport, false, format, showImagesOnEBOMForAI,
					attachLogFile, userlanguage, erpUserAction, exportId);
			Thread exportProcessFlow = new Thread(threadForWeb,
					"ExportProcessFlowThread");
			exportProcessFlow.start();

			// Reached only once the worker has started.
			taskId.setValue(exportId);

		} catch (Exception e) {
			e.printStackTrace();
			throw new ErrorType(e.toString(), e);
		}

	}

	/**
	 * Decodes two id lists, wizard successes and exported successes, and starts a
	 * DELDigProdExportERPThread with no date, sync time 0 and a true flag.
	 */
	@Override
	public void exportWorkplanByDeltaForModel(String ticket,
			ListOfWSIType wizardSuccessIds, ListOfWSIType exportedSuccessIds,
			String[] processDetailsIdsToExport, String format,
			Integer showImagesOnEBOMForAI, String attachLogFile,
			String userlanguage, String erpUserAction, StringHolder taskId) throws ErrorType {

		DateFormat outputFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		System.out.println(" ________________________________________");
		System.out.println("|                                        |");
		System.out.println("|   EXPORT WORKPLAN BY DELTA FOR MODEL   |");
		System.out.println("|   Started at "
				+ outputFormat.format(new Date()) + "       |");
		System.out.println("|________________________________________|");


			 try {
			   String[] wizardSuccessIdsArray = new String[wizardSuccessIds.getListOfWSI().length];
			 int i = 0;
			 for (String wizardSuccess : wizardSuccessIds.getListOfWSI()) {
			  String result = new String(CATBase64Utils.decode(wizardSuccess));
				// startsWith requires the marker at the very start, so text holding it elsewhere
				// is decoded a second time here, unlike the contains check in the other methods.
				if (!result.startsWith(PLMID_PREFIX)) {
					result = new String(CATBase64Utils.decode(result));
				}
				wizardSuccessIdsArray[i++] = result;
		   }

			// A separate counter fills the second array in input order.
			int j = 0;

			// Null exportedSuccessIds throws here after the first list is decoded; nothing has
			// been started yet.
			String[] exportedSuccessIdsArray = new String[exportedSuccessIds
					.getListOfWSI().length];
			for (String exportedSuccess : exportedSuccessIds.getListOfWSI()) {
				String exportedSuccessResult = new String(
						CATBase64Utils.decode(exportedSuccess));
				if (!exportedSuccessResult.startsWith(PLMID_PREFIX)) {
					exportedSuccessResult = new String(
							CATBase64Utils.decode(exportedSuccessResult));
				}
				exportedSuccessIdsArray[j++] = exportedSuccessResult;
			}

				// No lastExportDate is taken, so the worker gets 0 as its sync time.
				String exportId = UUID.getNewUUIDHEXString();

		// Wizard ids go third, exported ids fourth and process detail ids seventh; the boolean
		// argument is true where the dated exports pass false.
		DELDigProdExportERPThread exportErpThread = new DELDigProdExportERPThread(
				ticket, exportId, wizardSuccessIdsArray, exportedSuccessIdsArray, null, null, processDetailsIdsToExport, null, 0, true,
				format, showImagesOnEBOMForAI, attachLogFile, userlanguage, erpUserAction);
		Thread exportWorkplan = new Thread(exportErpThread,
				"ExportWorkplanThread");
		exportWorkplan.start();


		// Set only after the thread has started.
		taskId.setValue(exportId);

		} catch (Exception e) {
			e.printStackTrace();
			throw new ErrorType(e.toString(), e);
		}

}

	/**
	 * Prints a banner and returns a new UUID in taskId; its other parameters are not read.
	 */
	@Override
	public void exportWKIByDeltaForModel(String ticket,
			ListOfWSIType ListOfWSI, String[] processDetailsIdsToExport, String format,
			Integer showImagesOnEBOMForAI, String attachLogFile,
			String userlanguage, String erpUserAction, StringHolder taskId) throws ErrorType {
		DateFormat outputFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		System.out.println(" ____________________________________");
		System.out.println("|                                    |");
		System.out.println("|   EXPORT WKI BY DELTA FOR MODEL    |");
		System.out.println("|   Started at "
				+ outputFormat.format(new Date()) + "   |");
		System.out.println("|____________________________________|");
		{
			// No export is started here; only a task id is returned
			taskId.setValue(UUID.getNewUUIDHEXString());


		}

	}

	/**
	 * Decodes model ids and starts a VPLMJExportProcessFlowThreadForWeb with sync time 0 and a
	 * true flag; only decoding errors are thrown as ErrorType.
	 */
	@Override
	public void exportProcessFlowByDeltaForModel(String ticket,
			ListOfWSIType ListOfWSI, String[] processFlowIdsToExport, String format,
			Integer showImagesOnEBOMForAI, String attachLogFile,
			String userlanguage, String erpUserAction, StringHolder taskId) throws ErrorType {
		DateFormat outputFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		System.out.println(" _____________________________________________");
		System.out.println("|                                             |");
		System.out.println("|   EXPORT PROCESS FLOW BY DELTA FOR MODEL    |");
		System.out.println("|   Started at "
				+ outputFormat.format(new Date()) + "            |");
		System.out.println("|_____________________________________________|");

		List listOfModelOID = new ArrayList();
		try {

			for (String id : ListOfWSI.getListOfWSI()) {
				String result = new String(CATBase64Utils.decode(id));
				if (!result.contains(PLMID_PREFIX)) {
					result = new String(CATBase64Utils.decode(result));
				}
				listOfModelOID.add(result);
			}
			System.out.println("NB PROCESS IN INPUTS = " + listOfModelOID.size());
		} catch (Exception e) {
			e.printStackTrace();
			throw new ErrorType(e.toString(), e);
		}

		// No date parameter exists, so the sync time is fixed at 0.
		long lastsynctime =  0;
		String exportId = UUID.getNewUUIDHEXString();

		// conversion...
		List vListOfProcessFlowsIdsToExport = new ArrayList();
		if (null != processFlowIdsToExport) {
			for (int j = 0; j < processFlowIdsToExport.length; j++) {
				if (null != vListOfProcessFlowsIdsToExport) {
					vListOfProcessFlowsIdsToExport.add(processFlowIdsToExport[j]);
				}
			}
		}

		// Always an empty list because this method takes no macro ids; the worker still receives a
		// non-null list.
		List vListOfMacroIdsToExport = new ArrayList();

		try {
			// Same argument layout as exportProcessFlowForModel, but the boolean is true and
			// lastsynctime is 0.
			VPLMJExportProcessFlowThreadForWeb threadForWeb = new VPLMJExportProcessFlowThreadForWeb(
					ticket, listOfModelOID,
					null, null, null, vListOfMacroIdsToExport, lastsynctime,
					vListOfProcessFlowsIdsToExport, true, format, showImagesOnEBOMForAI,
					attachLogFile, userlanguage, erpUserAction, exportId);
			Thread exportProcessFlow = new Thread(threadForWeb,
					"ExportProcessFlowThread");
			exportProcessFlow.start();

		} catch (Exception e) {
			// As in exportProcessFlow, a failure here is only printed.
			e.printStackTrace();
		}

		// Runs whether or not the worker started, so the caller always receives an id after
		// decoding succeeds.
		taskId.setValue(exportId);

	}

}
