/*
 * Converts mapper DTO arguments into entity objects before MyBatis runs insert and update
 * statements, and fills audit fields by reflection. The constructor reads the type arguments of
 * the first generic interface and builds a list of field defaults, each tied to a SQL command
 * type. resultInsertParam and resultUpdateParam both instantiate the entity, copy matching
 * properties into it and run insertFill with their own command type. The update path then wraps
 * the result in a parameter map under et and ew, and subclasses supply execution and result
 * mapping.
 */
package com.renrolio.mybatis.handler;

import com.github.yitter.idgen.YitIdHelper;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.ibatis.binding.MapperMethod;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.session.SqlSession;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.util.Assert;
import org.springframework.util.ReflectionUtils;

/**
 * 供子类使用的方法，执行初始化后的参数,及注入默认值
 */
public abstract class BaseMyBatisResultHandler {
    private static final Logger log = LoggerFactory.getLogger(BaseMyBatisResultHandler.class);
    /**
     * Actual type arguments of the first generic interface, or null; for TaDianMapper<User,
     * UserDTO, UserVO> this holds User, UserDTO and UserVO, so index 0 is the entity and index 2
     * the VO.
     */
    protected Type[] types;
    private final Integer ENTITY_INDEX = 0;
    protected final Integer VO_INDEX = 2;
    private List<InitFieldHandler> initFieldHandlerList = new ArrayList<>();
    protected MapperMethod.SqlCommand command;
    protected MapperMethod.MethodSignature method;
    private final String ID = "id";

    /**
     * Set only by the insert fill, and only when the entity has an id field; stays null until
     * then.
     */
    protected Long id;

    public BaseMyBatisResultHandler(Type[] genericInterfaces, MapperMethod.SqlCommand command, MapperMethod.MethodSignature method) {
        this.types = init(genericInterfaces);
        this.command = command;
        this.method = method;
        // The generated id and every Date are computed once here, so all fills done by this
        // instance reuse the same id and timestamps.
        initFieldHandlerList.add(new InitFieldHandler(ID, YitIdHelper.nextId(), SqlCommandType.INSERT));
        initFieldHandlerList.add(new InitFieldHandler("createDate", new Date(), SqlCommandType.INSERT));
        initFieldHandlerList.add(new InitFieldHandler("createTime", new Date(), SqlCommandType.INSERT));
        initFieldHandlerList.add(new InitFieldHandler("updateDate", new Date(), SqlCommandType.INSERT));
        initFieldHandlerList.add(new InitFieldHandler("updateTime", new Date(), SqlCommandType.INSERT));
        initFieldHandlerList.add(new InitFieldHandler("delFlag", 0, SqlCommandType.INSERT));
        //更新操作
        initFieldHandlerList.add(new InitFieldHandler("updateTime", new Date(), SqlCommandType.UPDATE));
        initFieldHandlerList.add(new InitFieldHandler("updateDate", new Date(), SqlCommandType.UPDATE));
    }

    private Type[] init(Type[] genericInterfaces) {
        return typeClass(genericInterfaces);
    }

    /**
     * 插入操作
     *
     * @param param 插入参数
     * @return 执行参数
     */
    public Object resultInsertParam(Object param) {
        //实体类对象
        Object entityObject = null;
        try {
            // Throws a NullPointerException if the mapper's first generic interface was not
            // parameterized, since types is then null; any exception here is logged and rethrown,
            // so no insert runs.
            Class entityClass = getClass(this.types[ENTITY_INDEX].getTypeName());
            Assert.notNull(entityClass, "实体类对象不能为空");
            // Needs a usable no-argument constructor on the entity; copyProperties moves
            // properties whose names and types match and leaves the rest for the fill.
            entityObject = BeanUtils.instantiateClass(entityClass);
            BeanUtils.copyProperties(param, entityObject);
            this.insertFill(entityObject, entityObject.getClass(), SqlCommandType.INSERT);
        } catch (Exception e) {
            log.error("新增DTO转换为实体出现异常:{}", e.getMessage());
            throw new IllegalStateException(e);
        }
        return entityObject;
    }

    /**
     * 更新操作
     *
     * @param param 更新参数
     * @return 执行参数
     */
    public Object resultUpdateParam(Object param) {
        Class entityClass = null;
        try {
            entityClass = getClass(this.types[ENTITY_INDEX].getTypeName());
        } catch (ClassNotFoundException e) {
            log.error("更新DTO转换为实体出现异常:{}", e.getMessage());
        }
        // Unlike the insert path, a missing class is only logged above and then surfaces as the
        // IllegalArgumentException from this check.
        Assert.notNull(entityClass, "实体类对象不能为空");
        //实体对象转换
        Object entityObject = BeanUtils.instantiateClass(entityClass);
        BeanUtils.copyProperties(param, entityObject);
        this.insertFill(entityObject, entityObject.getClass(), SqlCommandType.UPDATE);
        // Returns a ParamMap rather than the entity, so update statements refer to the entity as
        // et and to any query wrapper as ew.
        return addMybatisParameterAlias(param, entityObject);
    }

    private MapperMethod.ParamMap addMybatisParameterAlias(Object param, Object entityObject) {
        MapperMethod.ParamMap paramMap = new MapperMethod.ParamMap();
        // Arguments MyBatis already packed into a ParamMap keep their et and ew entries, while a
        // plain argument becomes et alone, with no ew key.
        if (param instanceof MapperMethod.ParamMap) {
            MapperMethod.ParamMap getParamMap = (MapperMethod.ParamMap) param;
            etAndewPut(entityObject, paramMap, getParamMap);
        } else {
            paramMap.put("et", entityObject);
        }
        return paramMap;
    }

    /**
     * 加入mybatis参数别名
     *
     * @param entityObject 实体类对象
     * @param paramMap     带加入的对象
     * @param getParamMap  mybatis源对象
     */
    private void etAndewPut(Object entityObject, MapperMethod.ParamMap paramMap, MapperMethod.ParamMap getParamMap) {
        // An et the caller already supplied wins over the converted entity, and in that case the
        // filled audit values are not what gets passed on.
        if (!getParamMap.containsKey("et")) {
            paramMap.put("et", entityObject);
        } else {
            paramMap.put("et", getParamMap.get("et"));
        }
        if (getParamMap.containsKey("ew")) {
            paramMap.put("ew", getParamMap.get("ew"));
        }
    }

    public abstract Object handlerExecute(SqlSession sqlSession, Object[] args, MapperMethod.SqlCommand sqlCommand);


    /**
     * 插入填充字段
     *
     * @param entityObject   实体类对象
     * @param entityClass    操作类对象
     * @param sqlCommandType 操作类型
     */
    private void insertFill(Object entityObject, Class entityClass, SqlCommandType sqlCommandType) {
        for (InitFieldHandler initFieldHandler : initFieldHandlerList) {
            // findField searches the class and its superclasses by name and returns null when no
            // such field exists.
            Field field = ReflectionUtils.findField(entityClass, initFieldHandler.getFieldName());
            // Enum compareTo returns 0 only for the same constant, so an INSERT fill applies the
            // six INSERT entries and an UPDATE fill the two UPDATE entries.
            if (sqlCommandType.compareTo(initFieldHandler.getSqlCommandType()) == 0) {
                this.insertType(entityObject, initFieldHandler, field);
            }
        }
    }

    private void insertType(Object entityObject, InitFieldHandler initFieldHandler, Field field) {
        if (Objects.nonNull(field)) {
            // The id is recorded before the field is set, so getId reports it even if the
            // reflective set below fails.
            if (ID.equals(initFieldHandler.getFieldName())) {
                setId(initFieldHandler.getFieldValue());
            }
        }
        if (Objects.nonNull(field)) {
            // Lets private fields be written; a value whose type does not fit the field, such as a
            // Date for a LocalDateTime field, throws, is logged and skipped, and the copied value
            // stays.
            field.setAccessible(true);
            try {
                field.set(entityObject, initFieldHandler.getFieldValue());
            } catch (Exception e) {
                log.error("TaDianMyBatisResultHandler 设置默认值失败:{}", e.getMessage());
            }
        }
    }

    private void setId(Object fieldValue) {
        // The cast holds because the id entry is built from YitIdHelper.nextId(), a long that
        // autoboxes to Long.
        this.id = (Long) fieldValue;
    }

    /**
     * Returns the generic arguments of the first interface only; null if the array is empty or the
     * first entry is not a ParameterizedType.
     */
    private Type[] typeClass(Type[] types) {
        if (typeisNotNull(types)) {
            if (types[0] instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) types[0];
                return parameterizedType.getActualTypeArguments();
            }
        }
        return null;
    }

    private boolean typeisNotNull(Type[] types) {
        return types != null && types.length > 0;
    }

    public abstract <E> Object pagerHandler(Object pager);

    public abstract <E> Object voHandler(Optional<Object> optional);

    public abstract <E> Object voListHandler(Object param);

    protected Class<?> getClass(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    public abstract boolean hasResult(Class resultType);

    public Long getId() {
        return id;
    }
}
