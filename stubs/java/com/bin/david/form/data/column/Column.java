// Stand-in for SmartTable: com.bin.david.form.data.column.Column
package com.bin.david.form.data.column;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** A table column: its title and the field of the row objects it shows; a fixed column stays put when scrolled. */
public class Column<T> {
    private final String columnName;
    private final String fieldName;
    private boolean fixed;

    public Column(String columnName, String fieldName) {
        this.columnName = columnName;
        this.fieldName = fieldName;
    }

    public String getColumnName() {
        return columnName;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    /** The text of this column for one row: the field's value, or its getter's. */
    public String format(Object row) {
        Object value = null;
        try {
            value = field(row.getClass()).get(row);
        } catch (ReflectiveOperationException e) {
            try {
                Method getter = row.getClass().getMethod("get" + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1));
                value = getter.invoke(row);
            } catch (ReflectiveOperationException ignored) {
                // neither field nor getter: the cell stays empty
            }
        }
        return value == null ? "" : String.valueOf(value);
    }

    private Field field(Class<?> type) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(fieldName);
    }
}
