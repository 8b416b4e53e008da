package com.bin.david.form;

// GENERATED CODE
public final class R {

    private R() {}

    // string 资源文件
    public static final class string {
        public static final int app_name = 2131623975;

        private string() {}
    }
}
