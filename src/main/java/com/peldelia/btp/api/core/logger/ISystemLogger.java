package com.peldelia.btp.api.core.logger;

/**
 * BTP系统日志记录器
 * 
 *
 */
public interface ISystemLogger {

    /**
     * 返回systemLogger的名称
     * 
     * @return
     */
    public String getLoggerName();

    /**
     * 设置logger是否可用，作为全局开关使用
     * 
     * @param enabled
     */
    public void setEnabled(boolean enabled);

    /**
     * 返回false，用户无需输出入口日志 返回true，用户输出入口日志
     * 
     * @return
     */
    public boolean isEnabled();

    /**
     * 输出service调用时入口日志
     * 
     * @param serviceDefID 调用的服务定义的ID（传输服务定义、本地流程定义、主机交易定义的ID）
     * @param message 调用消息
     */
    public void enter(String serviceDefID, String message);

    /**
     * 输出service退出时退出日志
     * 
     * @param serviceDefID
     * @param message
     */
    public void exit(String serviceDefID, String message);

    /**
     * 输出service任务执行日志
     * 
     * @param serviceDefID
     * @param message
     */
    public void perform(String serviceDefID, String message);

    /**
     * 输出service错误日志
     * 
     * @param serviceDefID
     * @param message
     */
    public void error(String serviceDefID, String message);

    /**
     * 输出service错误日志
     * 
     * @param serviceDefID 调用的服务定义的ID（传输服务定义、本地流程定义、主机交易定义的ID）
     * @param message 错误消息
     * @param e 异常堆栈
     */
    public void error(String serviceDefID, String message, Throwable e);

}
