/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package gnnt.MEBS.CommunicateService.Plugin;
/**
 * 交易模块插件提供给框架的服务
 */
public interface IPluginService extends android.os.IInterface
{
  /** Default implementation for IPluginService. */
  public static class Default implements gnnt.MEBS.CommunicateService.Plugin.IPluginService
  {
    /** 插件退出登录 */
    @Override public void logout() throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements gnnt.MEBS.CommunicateService.Plugin.IPluginService
  {
    private static final java.lang.String DESCRIPTOR = "gnnt.MEBS.CommunicateService.Plugin.IPluginService";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an gnnt.MEBS.CommunicateService.Plugin.IPluginService interface,
     * generating a proxy if needed.
     */
    public static gnnt.MEBS.CommunicateService.Plugin.IPluginService asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof gnnt.MEBS.CommunicateService.Plugin.IPluginService))) {
        return ((gnnt.MEBS.CommunicateService.Plugin.IPluginService)iin);
      }
      return new gnnt.MEBS.CommunicateService.Plugin.IPluginService.Stub.Proxy(obj);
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
        case TRANSACTION_logout:
        {
          data.enforceInterface(descriptor);
          this.logout();
          reply.writeNoException();
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements gnnt.MEBS.CommunicateService.Plugin.IPluginService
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
      /** 插件退出登录 */
      @Override public void logout() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_logout, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().logout();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      public static gnnt.MEBS.CommunicateService.Plugin.IPluginService sDefaultImpl;
    }
    static final int TRANSACTION_logout = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    public static boolean setDefaultImpl(gnnt.MEBS.CommunicateService.Plugin.IPluginService impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static gnnt.MEBS.CommunicateService.Plugin.IPluginService getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  /** 插件退出登录 */
  public void logout() throws android.os.RemoteException;
}
