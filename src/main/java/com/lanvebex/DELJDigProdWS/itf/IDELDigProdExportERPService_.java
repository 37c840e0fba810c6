/*
 * Declares typed calls with the same eight method names, each taking a context identifier string
 * first and explicit arguments after it. Each returns void and hands its text result back through
 * the StringHolder passed last, which the caller supplies and reads after the call returns. Errors
 * arrive as FaultException or ErrorType rather than XML serialization exceptions.
 */
package com.lanvebex.DELJDigProdWS.itf;

import com.lanvebex.VPLMJWebServices.ws.types.ListOfWSIType;
import com.lanvebex.jsystem.ws.FaultException;
import com.matrixone.jsystem.ws.ErrorType;
import com.matrixone.jsystem.ws.holders.StringHolder;

import java.util.GregorianCalendar;

public interface IDELDigProdExportERPService_
{
    /**
     * Three selectable arrays and the fromDate calendar come before the format, version, location,
     * name and language arguments.
     */
    public void exportWorkplan(String contextId, ListOfWSIType objectList, String[] selectables, String[] selectables2, String[] selectables3, GregorianCalendar fromDate, String exportformat, Integer plmVersion, String fileLocation, String documentName, String language, StringHolder resultString)
        throws FaultException, ErrorType;

    /**
     * Takes four selectable arrays, one more than exportWorkplan, with the remaining arguments in
     * the same order.
     */
    public void exportProcessFlow(String contextId, ListOfWSIType objectList, String[] selectable1, String[] selectable2, String[] selectable3, String[] selectable4, GregorianCalendar fromDate, String exportFormat, Integer plmVersion, String fileLocation, String documentName, String language, StringHolder resultString)
        throws FaultException, ErrorType;

    /**
     * Needs only the context and a statusKey string, and the status text comes back in
     * resultString.
     */
    public void getExportStatus(String contextId, String statusKey, StringHolder resultString)
        throws FaultException, ErrorType;

    /**
     * Takes one selectable array fewer than exportWorkplan but keeps fromDate and plmVersion.
     */
    public void exportWorkplanForModel(String contextId, ListOfWSIType objectList, String[] selectables, String[] selectables2, GregorianCalendar fromDate, String exportformat, Integer plmVersion, String fileLocation, String documentName, String language, StringHolder resultString)
        throws FaultException, ErrorType;

    public void exportProcessFlowForModel(String contextId, ListOfWSIType objectList, String[] selectable1, String[] selectable2, GregorianCalendar fromDate, String exportFormat, Integer plmVersion, String fileLocation, String documentName, String language, StringHolder resultString)
        throws FaultException, ErrorType;

    /**
     * Takes two object lists, a model list and an expanded list, and has no fromDate argument.
     */
    public void exportWorkplanByDeltaForModel(String contextId, ListOfWSIType modelObjectList, ListOfWSIType expandedObjectList, String[] selectables, String exportformat, Integer plmVersion, String fileLocation, String documentName, String language, StringHolder resultString)
        throws FaultException, ErrorType;
    
    /**
     * Takes an auiStructureExpansion Integer where other methods take plmVersion, and as a boxed
     * Integer it may be passed as null.
     */
    public void exportWKIByDeltaForModel(String contextId, ListOfWSIType objectList, String[] selectables, String exportformat, Integer auiStructureExpansion, String fileLocation, String documentName, String language, StringHolder resultString)
            throws FaultException, ErrorType;

    /**
     * Takes a single selectable array and, like exportWKIByDeltaForModel, auiStructureExpansion in
     * place of plmVersion.
     */
    public void exportProcessFlowByDeltaForModel(String contextId, ListOfWSIType modelObjectList, String[] selectable1, String exportFormat, Integer auiStructureExpansion, String fileLocation, String documentName, String language, StringHolder resultString)
        throws FaultException, ErrorType;
}
