/*
 * Lists the result codes and messages shared by responses and exceptions: each constant pairs a
 * numeric code with a message text, read back through the Enumerator getters.
 */
package com.sollabex.logsutility.entity.enums;

/**
 * 统一错误响应及异常响应
 *
 */
public enum GlobalCodeEnum implements Enumerator {
    /**
     * Codes 1 and 2 mark success and 0 marks empty data; every constant from here down to
     * UnknownException uses a negative code.
     */
    Success(1, "请求成功"),
    SuccessVoid(2, "请求成功,无返回值"),
    EmptyData(0, "空数据"),
    IncorrectPasswordError(-100, "密码错误"),
    UserNotExistsError(-101, "用户不存在"),
    RequireFastError(-102, "请求过快"),
    IPAccessRestrictedError(-103, "ip访问受限"),
    RequestTypeError(-104, "请求数据格式或类型错误"),
    PasswordResolutionError(-105, "密码解析失败"),
    DuplicateDataExists(-106, "存在重复数据"),
    SystemLogicError(-107, "逻辑错误"),
    DBExecutionError(-200, "数据库执行错误"),
    /**
     * RequestFormatError and ParameterError both carry -100002, so a response's code alone does
     * not show which of the two was used.
     */
    RequestFormatError(-100002, "请求格式错误"),
    PermissionVerificationError(-403, "权限校验失败"),
    PageNotFoundError(-404,"页面未找到"),
    ResourceNotFoundError(-100101, "资源未找到"),
    ParameterError(-100002, "参数错误"),
    NullException(-2000, "空指针异常"),
    TypeCastException(-2001, "类型转换异常"),
    DBInitException(-2002, "数据库初始化失败"),
    DBException(-2003, "数据库异常"),
    EncOrDecException(-2004,"加解密异常"),
    UnknownException(-9999, "未知异常"),
    ;

    /**
     * Kept as Integer; GlobalHttpBack unboxes and widens it to long for its result field.
     */
    private Integer code;          //返回值代码
    private String msg;          //返回值请求信息

    GlobalCodeEnum(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }
}
