/*
 * Marks a typed list item as either a section header or an ordinary item.
 */
package cn.braretro.widget.recycler.entity;

/**
 * A list item that is either a section header or an ordinary item.
 */
public interface SectionEntity extends MultiItemEntity {

    boolean isHeader();
}
