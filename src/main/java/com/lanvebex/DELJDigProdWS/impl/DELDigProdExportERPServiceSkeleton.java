/*
 * Adapts container calls to the typed export service: every operation creates an empty
 * StringHolder, fills the typed operation's arguments through the five private readers below, lets
 * the typed operation set the holder and then copies the holder into the reply. A parameter that
 * cannot be read throws XmlDeserializationException before the typed operation runs. An ErrorType
 * from the typed operation propagates before reply is reached, so a failed call sets no
 * resultString. Parameter names are fixed per operation and are spelled differently between them,
 * such as exportformat and selectables in the workplan ones against exportFormat and selectable1
 * in the process flow ones, so a request must use its own operation's names.
 */
package com.lanvebex.DELJDigProdWS.impl;

import com.lanvebex.DELJDigProdWS.itf.IDELDigProdExportERPService;
import com.lanvebex.DELJDigProdWS.itf.IDELDigProdExportERPService_;
import com.lanvebex.VPLMJWebServices.ws.types.ListOfWSIType;
import com.matrixone.jsystem.ws.ErrorType;
import com.matrixone.jsystem.ws.IMethodData;
import com.matrixone.jsystem.ws.XmlDeserializationException;
import com.matrixone.jsystem.ws.XmlSerializationException;
import com.matrixone.jsystem.ws.holders.StringHolder;

import java.util.GregorianCalendar;

/**
 * The raw form of the Export ERP Service, as the web-service container calls it. Each operation
 * reads its parameters from the IMethodData under the typed interface's parameter names, calls
 * the typed operation and writes its result back as resultString.
 */
public class DELDigProdExportERPServiceSkeleton implements IDELDigProdExportERPService
{
    /**
     * One typed service per skeleton, made in the constructor and used by every operation of that
     * instance; the skeleton holds no other state.
     */
    private final IDELDigProdExportERPService_ service;

    public DELDigProdExportERPServiceSkeleton()
    {
        service = new DELDigProdExportERPService();
    }

    public void exportWorkplan(IMethodData methodData)
        throws XmlDeserializationException, XmlSerializationException, ErrorType
    {
        StringHolder resultString = new StringHolder();
        // Arguments go in the typed signature's order; a parameter missing from the request is
        // passed as whatever getParameter gives for it, and list wraps even a null array, so the
        // typed call still gets a list object.
        service.exportWorkplan(text(methodData, "contextId"), list(methodData, "objectList"),
            texts(methodData, "selectables"), texts(methodData, "selectables2"), texts(methodData, "selectables3"),
            date(methodData, "fromDate"), text(methodData, "exportformat"), number(methodData, "plmVersion"),
            text(methodData, "fileLocation"), text(methodData, "documentName"), text(methodData, "language"),
            resultString);
        // Runs only when exportWorkplan returned normally; the value is the one the typed
        // operation put in the holder, which the tests then use as the task id for
        // getExportStatus.
        reply(methodData, resultString);
    }

    public void exportProcessFlow(IMethodData methodData)
        throws XmlDeserializationException, XmlSerializationException, ErrorType
    {
        StringHolder resultString = new StringHolder();
        // Takes four id arrays, selectable1 to selectable4, where exportWorkplan takes three, and
        // reads exportFormat with a capital F.
        service.exportProcessFlow(text(methodData, "contextId"), list(methodData, "objectList"),
            texts(methodData, "selectable1"), texts(methodData, "selectable2"), texts(methodData, "selectable3"),
            texts(methodData, "selectable4"), date(methodData, "fromDate"), text(methodData, "exportFormat"),
            number(methodData, "plmVersion"), text(methodData, "fileLocation"), text(methodData, "documentName"),
            text(methodData, "language"), resultString);
        reply(methodData, resultString);
    }

    public void getExportStatus(IMethodData methodData)
        throws XmlDeserializationException, XmlSerializationException, ErrorType
    {
        StringHolder resultString = new StringHolder();
        // Only contextId and statusKey are read; the status comes back as text in resultString,
        // the same slot the export operations use for their id.
        service.getExportStatus(text(methodData, "contextId"), text(methodData, "statusKey"), resultString);
        reply(methodData, resultString);
    }

    public void exportWorkplanForModel(IMethodData methodData)
        throws XmlDeserializationException, XmlSerializationException, ErrorType
    {
        StringHolder resultString = new StringHolder();
        // Same reading as exportWorkplan without selectables3.
        service.exportWorkplanForModel(text(methodData, "contextId"), list(methodData, "objectList"),
            texts(methodData, "selectables"), texts(methodData, "selectables2"), date(methodData, "fromDate"),
            text(methodData, "exportformat"), number(methodData, "plmVersion"), text(methodData, "fileLocation"),
            text(methodData, "documentName"), text(methodData, "language"), resultString);
        reply(methodData, resultString);
    }

    public void exportProcessFlowForModel(IMethodData methodData)
        throws XmlDeserializationException, XmlSerializationException, ErrorType
    {
        StringHolder resultString = new StringHolder();
        // Same reading as exportProcessFlow without selectable3 and selectable4.
        service.exportProcessFlowForModel(text(methodData, "contextId"), list(methodData, "objectList"),
            texts(methodData, "selectable1"), texts(methodData, "selectable2"), date(methodData, "fromDate"),
            text(methodData, "exportFormat"), number(methodData, "plmVersion"), text(methodData, "fileLocation"),
            text(methodData, "documentName"), text(methodData, "language"), resultString);
        reply(methodData, resultString);
    }

    public void exportWorkplanByDeltaForModel(IMethodData methodData)
        throws XmlDeserializationException, XmlSerializationException, ErrorType
    {
        StringHolder resultString = new StringHolder();
        // The delta operations read no fromDate; this one reads two object lists, modelObjectList
        // and expandedObjectList, and a single selectables array.
        service.exportWorkplanByDeltaForModel(text(methodData, "contextId"), list(methodData, "modelObjectList"),
            list(methodData, "expandedObjectList"), texts(methodData, "selectables"),
            text(methodData, "exportformat"), number(methodData, "plmVersion"), text(methodData, "fileLocation"),
            text(methodData, "documentName"), text(methodData, "language"), resultString);
        reply(methodData, resultString);
    }

    public void exportWKIByDeltaForModel(IMethodData methodData)
        throws XmlDeserializationException, XmlSerializationException, ErrorType
    {
        StringHolder resultString = new StringHolder();
        // Its only Integer argument comes from auiStructureExpansion rather than plmVersion.
        service.exportWKIByDeltaForModel(text(methodData, "contextId"), list(methodData, "objectList"),
            texts(methodData, "selectables"), text(methodData, "exportformat"),
            number(methodData, "auiStructureExpansion"), text(methodData, "fileLocation"),
            text(methodData, "documentName"), text(methodData, "language"), resultString);
        reply(methodData, resultString);
    }

    public void exportProcessFlowByDeltaForModel(IMethodData methodData)
        throws XmlDeserializationException, XmlSerializationException, ErrorType
    {
        StringHolder resultString = new StringHolder();
        // Unlike exportWorkplanByDeltaForModel, reads a single list, modelObjectList, and only
        // selectable1.
        service.exportProcessFlowByDeltaForModel(text(methodData, "contextId"), list(methodData, "modelObjectList"),
            texts(methodData, "selectable1"), text(methodData, "exportFormat"),
            number(methodData, "auiStructureExpansion"), text(methodData, "fileLocation"),
            text(methodData, "documentName"), text(methodData, "language"), resultString);
        reply(methodData, resultString);
    }

    /**
     * The five readers only name the target type; conversion from the message and the handling of
     * a missing parameter are left to IMethodData.getParameter, and its
     * XmlDeserializationException passes straight out of the operation.
     */
    private static String text(IMethodData methodData, String name) throws XmlDeserializationException
    {
        return methodData.getParameter(name, String.class);
    }

    private static String[] texts(IMethodData methodData, String name) throws XmlDeserializationException
    {
        return methodData.getParameter(name, String[].class);
    }

    private static Integer number(IMethodData methodData, String name) throws XmlDeserializationException
    {
        return methodData.getParameter(name, Integer.class);
    }

    private static GregorianCalendar date(IMethodData methodData, String name) throws XmlDeserializationException
    {
        return methodData.getParameter(name, GregorianCalendar.class);
    }

    /**
     * Always returns a new, non-null ListOfWSIType, even when the array read is null; the typed
     * operations then reject a null array with ErrorType, as the service tests check for
     * objectList and expandedObjectList.
     */
    private static ListOfWSIType list(IMethodData methodData, String name) throws XmlDeserializationException
    {
        ListOfWSIType list = new ListOfWSIType();
        list.setListOfWSI(texts(methodData, name));
        return list;
    }

    private static void reply(IMethodData methodData, StringHolder resultString) throws XmlSerializationException
    {
        // Stores the holder's value under resultString even when the typed operation left it null.
        methodData.setReturnValue("resultString", resultString.getValue());
    }
}
