/*
 * Empty final class with only a public no-argument constructor and no members.
 */
package com.welrotec.coloring;

public final class ResourceRoot
{

    public ResourceRoot()
    {
    }
}
