package com.matrixone.jsystem.ws;

/**
 * Stand-in for the platform web-service container's failure to write a message.
 */
public class XmlSerializationException extends Exception
{
}
