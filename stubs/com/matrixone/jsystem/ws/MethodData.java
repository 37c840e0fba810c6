package com.matrixone.jsystem.ws;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Stand-in for the platform's web-service container: one call, over the request's parameters as
 * text. A String[] is split at commas; an Integer, and a GregorianCalendar from xsd:date or
 * xsd:dateTime text, are parsed. The return values are kept for the host to read.
 */
public class MethodData implements IMethodData
{
    private final Map<String, String> parameters;
    private final Map<String, Object> returnValues = new HashMap<String, Object>();

    public MethodData(Map<String, String> parameters)
    {
        this.parameters = parameters;
    }

    public <T> T getParameter(String name, Class<T> type) throws XmlDeserializationException
    {
        String text = parameters.get(name);
        if (text == null) {
            return null;
        }
        try {
            if (type == String[].class) {
                return type.cast(text.split(","));
            }
            if (type == Integer.class) {
                return type.cast(Integer.valueOf(text));
            }
            if (type == GregorianCalendar.class) {
                XMLGregorianCalendar date = DatatypeFactory.newInstance().newXMLGregorianCalendar(text);
                if (!DatatypeConstants.DATE.equals(date.getXMLSchemaType())
                    && !DatatypeConstants.DATETIME.equals(date.getXMLSchemaType())) {
                    throw new IllegalArgumentException("not an xsd:date or xsd:dateTime");
                }
                return type.cast(date.toGregorianCalendar());
            }
            return type.cast(text);
        } catch (Exception e) {
            throw new XmlDeserializationException("Cannot read parameter " + name + ": " + text + " (" + e + ")");
        }
    }

    public void setReturnValue(String name, Object value)
    {
        returnValues.put(name, value);
    }

    public Object getReturnValue(String name)
    {
        return returnValues.get(name);
    }
}
