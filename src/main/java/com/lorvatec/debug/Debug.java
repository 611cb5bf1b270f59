package com.lorvatec.debug;

import com.mivatec.mivatecUtil.sql.Column;
import com.mivatec.mivatecUtil.sql.Id;
import com.mivatec.mivatecUtil.sql.Table;

/**
 * Maps to debug_table. Column names must stay exactly as written, including "parmas".
 */
@Table(name = "debug_table")
public class Debug {
    @Id
    public long id;
    @Column(name = "url")
    public String url;
    @Column(name = "parmas")
    public String parmas;
    @Column(name = "result")
    public String result;
    @Column(name = "code")
    public int code;
    @Column(name = "tag")
    public String tag;
}
