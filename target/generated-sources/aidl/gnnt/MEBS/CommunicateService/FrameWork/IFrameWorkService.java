/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package gnnt.MEBS.CommunicateService.FrameWork;
/**
 * 框架提供给交易模块插件的服务
 */
public interface IFrameWorkService extends android.os.IInterface
{
  /** Default implementation for IFrameWorkService. */
  public static class Default implements gnnt.MEBS.CommunicateService.FrameWork.IFrameWorkService
  {
    /** 框架的版本 */
    @Override public gnnt.MEBS.CommunicateService.FrameWork.Version getVersion() throws android.os.RemoteException
    {
      return null;
    }
    /** 交易模块退出，首页按未登录刷新 */
    @Override public void exitTrade(int modelCode, int type) throws android.os.RemoteException
    {
    }
    /** 从行情进入交易 */
    @Override public void goTrade(java.lang.String tradeMarketID, java.lang.String tradCode, java.lang.String pluginServiceName) throws android.os.RemoteException
    {
    }
    /** 保存当前用户在该交易板块的个性设置 */
    @Override public void saveCustomSetting(int modeID, java.lang.String settingKey, java.lang.String settingValue) throws android.os.RemoteException
    {
    }
    /** 从交易进入行情 */
    @Override public void goQuotaionF(java.lang.String quotaionID, java.lang.String pluginServiceName) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements gnnt.MEBS.CommunicateService.FrameWork.IFrameWorkService
  {
    private static final java.lang.String DESCRIPTOR = "gnnt.MEBS.CommunicateService.FrameWork.IFrameWorkService";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an gnnt.MEBS.CommunicateService.FrameWork.IFrameWorkService interface,
     * generating a proxy if needed.
     */
    public static gnnt.MEBS.CommunicateService.FrameWork.IFrameWorkService asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof gnnt.MEBS.CommunicateService.FrameWork.IFrameWorkService))) {
        return ((gnnt.MEBS.CommunicateService.FrameWork.IFrameWorkService)iin);
      }
      return new gnnt.MEBS.CommunicateService.FrameWork.IFrameWorkService.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_getVersion:
        {
          data.enforceInterface(descriptor);
          gnnt.MEBS.CommunicateService.FrameWork.Version _result = this.getVersion();
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_exitTrade:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          this.exitTrade(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_goTrade:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          java.lang.String _arg2;
          _arg2 = data.readString();
          this.goTrade(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_saveCustomSetting:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          java.lang.String _arg1;
          _arg1 = data.readString();
          java.lang.String _arg2;
          _arg2 = data.readString();
          this.saveCustomSetting(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_goQuotaionF:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.goQuotaionF(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements gnnt.MEBS.CommunicateService.FrameWork.IFrameWorkService
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      /** 框架的版本 */
      @Override public gnnt.MEBS.CommunicateService.FrameWork.Version getVersion() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        gnnt.MEBS.CommunicateService.FrameWork.Version _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getVersion, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getVersion();
          }
          _reply.readException();
          if ((0!=_reply.readInt())) {
            _result = gnnt.MEBS.CommunicateService.FrameWork.Version.CREATOR.createFromParcel(_reply);
          }
          else {
            _result = null;
          }
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /** 交易模块退出，首页按未登录刷新 */
      @Override public void exitTrade(int modelCode, int type) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(modelCode);
          _data.writeInt(type);
          boolean _status = mRemote.transact(Stub.TRANSACTION_exitTrade, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().exitTrade(modelCode, type);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /** 从行情进入交易 */
      @Override public void goTrade(java.lang.String tradeMarketID, java.lang.String tradCode, java.lang.String pluginServiceName) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(tradeMarketID);
          _data.writeString(tradCode);
          _data.writeString(pluginServiceName);
          boolean _status = mRemote.transact(Stub.TRANSACTION_goTrade, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().goTrade(tradeMarketID, tradCode, pluginServiceName);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /** 保存当前用户在该交易板块的个性设置 */
      @Override public void saveCustomSetting(int modeID, java.lang.String settingKey, java.lang.String settingValue) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(modeID);
          _data.writeString(settingKey);
          _data.writeString(settingValue);
          boolean _status = mRemote.transact(Stub.TRANSACTION_saveCustomSetting, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().saveCustomSetting(modeID, settingKey, settingValue);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /** 从交易进入行情 */
      @Override public void goQuotaionF(java.lang.String quotaionID, java.lang.String pluginServiceName) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(quotaionID);
          _data.writeString(pluginServiceName);
          boolean _status = mRemote.transact(Stub.TRANSACTION_goQuotaionF, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().goQuotaionF(quotaionID, pluginServiceName);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      public static gnnt.MEBS.CommunicateService.FrameWork.IFrameWorkService sDefaultImpl;
    }
    static final int TRANSACTION_getVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_exitTrade = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_goTrade = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_saveCustomSetting = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_goQuotaionF = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    public static boolean setDefaultImpl(gnnt.MEBS.CommunicateService.FrameWork.IFrameWorkService impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static gnnt.MEBS.CommunicateService.FrameWork.IFrameWorkService getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  /** 框架的版本 */
  public gnnt.MEBS.CommunicateService.FrameWork.Version getVersion() throws android.os.RemoteException;
  /** 交易模块退出，首页按未登录刷新 */
  public void exitTrade(int modelCode, int type) throws android.os.RemoteException;
  /** 从行情进入交易 */
  public void goTrade(java.lang.String tradeMarketID, java.lang.String tradCode, java.lang.String pluginServiceName) throws android.os.RemoteException;
  /** 保存当前用户在该交易板块的个性设置 */
  public void saveCustomSetting(int modeID, java.lang.String settingKey, java.lang.String settingValue) throws android.os.RemoteException;
  /** 从交易进入行情 */
  public void goQuotaionF(java.lang.String quotaionID, java.lang.String pluginServiceName) throws android.os.RemoteException;
}
