package com.lanvebex.VPLMJWebServices.ws.types;

/**
 * Stand-in for the platform web-service type that carries a list of object ids.
 */
public class ListOfWSIType
{
    private String[] listOfWSI;

    public String[] getListOfWSI()
    {
        return listOfWSI;
    }

    public void setListOfWSI(String[] listOfWSI)
    {
        this.listOfWSI = listOfWSI;
    }
}
