package com.galravo.base.db.dao;

import com.galravo.base.db.entity.FormBean;
import com.galravo.base.db.entity.FormDataVo;
import com.galravo.base.db.entity.FormListVo;
import com.galravo.base.db.entity.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

// THIS CODE IS WRITTEN IN THE STYLE OF greenDAO's GENERATOR (3.3.0).

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig formBeanDaoConfig;
    private final DaoConfig formDataVoDaoConfig;
    private final DaoConfig formListVoDaoConfig;
    private final DaoConfig userDaoConfig;

    private final FormBeanDao formBeanDao;
    private final FormDataVoDao formDataVoDao;
    private final FormListVoDao formListVoDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        formBeanDaoConfig = daoConfigMap.get(FormBeanDao.class).clone();
        formBeanDaoConfig.initIdentityScope(type);

        formDataVoDaoConfig = daoConfigMap.get(FormDataVoDao.class).clone();
        formDataVoDaoConfig.initIdentityScope(type);

        formListVoDaoConfig = daoConfigMap.get(FormListVoDao.class).clone();
        formListVoDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        formBeanDao = new FormBeanDao(formBeanDaoConfig, this);
        formDataVoDao = new FormDataVoDao(formDataVoDaoConfig, this);
        formListVoDao = new FormListVoDao(formListVoDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        registerDao(FormBean.class, formBeanDao);
        registerDao(FormDataVo.class, formDataVoDao);
        registerDao(FormListVo.class, formListVoDao);
        registerDao(User.class, userDao);
    }

    public void clear() {
        formBeanDaoConfig.clearIdentityScope();
        formDataVoDaoConfig.clearIdentityScope();
        formListVoDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    public FormBeanDao getFormBeanDao() {
        return formBeanDao;
    }

    public FormDataVoDao getFormDataVoDao() {
        return formDataVoDao;
    }

    public FormListVoDao getFormListVoDao() {
        return formListVoDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }
}
