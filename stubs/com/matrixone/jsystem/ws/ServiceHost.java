package com.matrixone.jsystem.ws;

import com.lanvebex.DELJDigProdWS.impl.DELDigProdExportERPServiceSkeleton;
import com.lanvebex.DELJDigProdWS.itf.IDELDigProdExportERPService;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the platform's web-service container: runs one call of the service from the
 * command line, as `ServiceHost <operation> name=value ...`, and prints resultString=<value>.
 * The JVM stays up until the export that the call started has finished.
 */
public class ServiceHost
{
    public static void main(String[] args) throws Exception
    {
        Map<String, String> parameters = new HashMap<String, String>();
        for (int i = 1; i < args.length; i++) {
            int equals = args[i].indexOf('=');
            parameters.put(args[i].substring(0, equals), args[i].substring(equals + 1));
        }
        MethodData methodData = new MethodData(parameters);
        try {
            IDELDigProdExportERPService.class.getMethod(args[0], IMethodData.class)
                .invoke(new DELDigProdExportERPServiceSkeleton(), methodData);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof XmlDeserializationException) {
                System.out.println(e.getCause().getMessage());
                System.exit(1);
            }
            throw e;
        }
        System.out.println("resultString=" + methodData.getReturnValue("resultString"));
    }
}
