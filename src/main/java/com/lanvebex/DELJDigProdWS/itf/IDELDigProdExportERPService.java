/*
 * Declares eight operations, seven exports and one status query, that each take all input as a
 * single IMethodData argument and return void. Failures surface as XML deserialization or
 * serialization exceptions or as ErrorType.
 */
package com.lanvebex.DELJDigProdWS.itf;

import com.matrixone.jsystem.ws.ErrorType;
import com.matrixone.jsystem.ws.IMethodData;
import com.matrixone.jsystem.ws.XmlDeserializationException;
import com.matrixone.jsystem.ws.XmlSerializationException;

public interface IDELDigProdExportERPService
{
    public void exportWorkplan(IMethodData methodData)
        throws XmlDeserializationException, XmlSerializationException, ErrorType;

    public void exportProcessFlow(IMethodData methodData)
        throws XmlDeserializationException, XmlSerializationException, ErrorType;

    /**
     * The status query has the same signature as the exports, so callers cannot tell the
     * operations apart by parameter shape and must pick them by method name.
     */
    public void getExportStatus(IMethodData methodData)
        throws XmlDeserializationException, XmlSerializationException, ErrorType;

    public void exportWorkplanForModel(IMethodData methodData)
        throws XmlDeserializationException, XmlSerializationException, ErrorType;

    public void exportProcessFlowForModel(IMethodData methodData)
        throws XmlDeserializationException, XmlSerializationException, ErrorType;

    /**
     * The ByDelta variants also share this exact signature.
     */
    public void exportWorkplanByDeltaForModel(IMethodData methodData)
        throws XmlDeserializationException, XmlSerializationException, ErrorType;
    
    public void exportWKIByDeltaForModel(IMethodData methodData)
        throws XmlDeserializationException, XmlSerializationException, ErrorType;

    public void exportProcessFlowByDeltaForModel(IMethodData methodData)
        throws XmlDeserializationException, XmlSerializationException, ErrorType;
}
