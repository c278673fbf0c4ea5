/*
 * Pairs a category name with an id and defines equality and hashing on those two values.
 */
package com.common.commonproject.bean;

import android.support.annotation.Nullable;

public class CourseCategoryItem
{
    public String id;

    public String name;

    public CourseCategoryItem(String name, String id)
    {
        this.name = name;
        this.id = id;
    }

    @Override
    public int hashCode()
    {
        // The hash comes from name when it is set, else from id, else the constant 1. Two items
        // with equal names therefore get the same hash whatever their ids are.
        return name == null ? (id == null ? 1 : id.hashCode()) : name.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object obj)
    {
        if (obj == null)
        {
            return false;
        }

        // Returns false whenever this item lacks a name or an id, before any cast or comparison.
        if (name == null || id == null)
        {
            return false;
        }

        CourseCategoryItem objItem = (CourseCategoryItem) obj;
        return name.equals(objItem.name) && id.equals(objItem.id);
    }
}
