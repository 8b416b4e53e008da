/*
 * Deserialized district query result in which each district nests its own list of sub-districts,
 * to any depth.
 */
package com.oblania.ordergoods.szx.module.launch.vo;

import java.util.List;

import lombok.Data;

/**
 * 高德行政区域查询结果
 */
@Data
public class AmapVo {
    private List<Districts> districts;

    @Data
    public static class Districts {
        private String name;
        private List<Districts> districts;

        /**
         * Returns only the name, so widgets that render items through toString show the district
         * name.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
