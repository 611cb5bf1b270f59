/*
 * Record that the annotations map to table debug_table, with an id key plus url, parmas, result,
 * code and tag columns, each column named like its field.
 */
package com.lorvatec.debug;

import com.lorvatec.lib.database.annotate.Id;
import com.lorvatec.lib.database.annotate.Property;
import com.lorvatec.lib.database.annotate.Table;

@Table(name = "debug_table")
public class Debug {
    @Id
    public long id;
    @Property(column = "url")
    public String url;
    @Property(column = "parmas")
    public String parmas;
    @Property(column = "result")
    public String result;
    @Property(column = "code")
    public int code;
    @Property(column = "tag")
    public String tag;
}
