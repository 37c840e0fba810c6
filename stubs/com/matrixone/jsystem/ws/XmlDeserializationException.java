package com.matrixone.jsystem.ws;

/**
 * Stand-in for the platform web-service container's failure to read a message.
 */
public class XmlDeserializationException extends Exception
{
    public XmlDeserializationException(String message)
    {
        super(message);
    }
}
