/*
 * Lets a list item report which view type its list should use.
 */
package cn.braretro.widget.recycler.entity;

/**
 * A list item that carries its own view type.
 */
public interface MultiItemEntity {

    int getItemType();
}
