/*
 * Generic response wrapper; Lombok generates accessors, equals, hashCode, toString and both empty
 * and all-fields constructors.
 */
package com.jalrovex.rx.http;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 服务器返回的统一结构，code为"1"表示成功
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ResponseVo<T> {
    private String code;
    private String msg;
    private T data;
}
