/*
 * Key for the info tables, pairing a name with a global flag so the same name is stored separately
 * for global and local scope.
 */
package com.dranero.util.xml.schema.model;

public class InfoTableKey{
  public String name = null;
  public boolean global = false;

  public InfoTableKey (String pName, boolean pGlobal){
    name = pName;
    global = pGlobal;
  } //constructor

  public boolean equals (Object key){
    InfoTableKey otherKey = (InfoTableKey) key;
    return otherKey.name.equals (name) && otherKey.global == global;
  } //method

  public int hashCode (){
    int x = name.hashCode ();
    // Adds one for global keys, so a global and a local key of the same name usually hash apart
    // while equal keys still hash alike.
    if (global)
      x++;
    return x;
  } //method
  
} //class
