package com.matrixone.jsystem.ws;

/**
 * Stand-in for the platform web-service container's view of one call: the request and the reply.
 */
public interface IMethodData
{
    <T> T getParameter(String name, Class<T> type) throws XmlDeserializationException;

    void setReturnValue(String name, Object value) throws XmlSerializationException;
}
