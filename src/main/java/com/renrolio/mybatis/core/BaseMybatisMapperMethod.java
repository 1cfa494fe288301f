/*
 * Executes insert, update, delete and flush mapper calls, and converts query results into VO
 * instances. handlerExecute turns the call arguments into a parameter through the MethodSignature.
 * Insert and update parameters then pass through the parent's resultInsertParam or
 * resultUpdateParam. returnForm shapes the affected row count to the method's return type.
 * pagerHandler, voHandler and voListHandler each load the class named by types[VO_INDEX] and copy
 * bean properties into new instances of it. The types, method, VO_INDEX, getClass and getId
 * members are inherited from BaseMyBatisResultHandler.
 */
package com.renrolio.mybatis.core;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.renrolio.mybatis.handler.BaseMyBatisResultHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import lombok.Data;
import org.apache.ibatis.binding.BindingException;
import org.apache.ibatis.binding.MapperMethod;
import org.apache.ibatis.session.SqlSession;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;

public class BaseMybatisMapperMethod extends BaseMyBatisResultHandler {

    private static final Logger log = LoggerFactory.getLogger(BaseMybatisMapperMethod.class);

    public BaseMybatisMapperMethod(Type[] types, MapperMethod.SqlCommand command, MapperMethod.MethodSignature method) {
        super(types,command,method);
    }

    @Override
    public Object handlerExecute(SqlSession sqlSession,Object[] args, MapperMethod.SqlCommand command){
        Object result;
        // SELECT has no case here, so a select command reaching this method throws
        // BindingException from the default branch.
        switch (command.getType()) {
            case INSERT: {
                Object param = method.convertArgsToSqlCommandParam(args);
                // The parameter is passed through resultInsertParam before the insert, and count
                // is the number of affected rows.
                int count = sqlSession.insert(command.getName(), resultInsertParam(param));
                result = returnForm(count).getReturnValue();
                break;
            }
            case UPDATE: {
                Object param = method.convertArgsToSqlCommandParam(args);
                int count = sqlSession.update(command.getName(), resultUpdateParam(param));
                result = returnForm(count).getReturnValue();
                break;
            }
            case DELETE: {
                Object param = method.convertArgsToSqlCommandParam(args);
                // Delete passes the converted parameter unchanged, unlike insert and update.
                int count = sqlSession.delete(command.getName(), param);
                result = returnForm(count).getReturnValue();
                break;
            }
            case FLUSH:
                // flushStatements returns the batch results directly, bypassing returnForm.
                result = sqlSession.flushStatements();
                break;
            default:
                throw new BindingException("TaDianMybatisMapperMethod Unknown execution method for: " + command.getName());
        }
        // A null result cannot be unboxed into a primitive return type, so it is reported here as
        // a BindingException.
        if (result == null && method.getReturnType().isPrimitive() && !method.returnsVoid()) {
            throw new BindingException("TaDianMybatisMapperMethod Mapper method '" + command.getName()
                    + " attempted to return null from a method with a primitive return type (" + method.getReturnType() + ").");
        }
        return result;

    }

    /**
     * An int or Integer return gets the raw row count. A Long or long return gets getId() when at
     * least one row changed, otherwise -1. Any other type gets a boolean that is true when count > 0.
     */
    private ReturnType returnForm(int count) {
        ReturnType returnType = new ReturnType();
        //  返回整形类型
        if (method.getReturnType().isAssignableFrom(int.class) || method.getReturnType() == Integer.class) {
            returnType.setReturnValue(count);
            return returnType;
        }
        if (method.getReturnType().isAssignableFrom(Long.class) || method.getReturnType() == long.class) {
            // Example: 1 row inserted into a method returning Long yields getId(); 0 rows yield
            // -1. isAssignableFrom(Long.class) also matches Object, Number and Serializable return
            // types, so those return the id as well.
            returnType.setReturnValue(count > 0 ? getId().longValue() : -1L);
        } else {
            returnType.setReturnValue(count > 0);
        }
        return returnType;
    }


    /**
     * Builds a new list of VO copies in input order and looks up the VO class again for each
     * element. An element whose class lookup fails is logged and left out.
     */
    private <E> List<E> handlerList(List<E> entityList ) {
        List<E> voList = new ArrayList<>();
        for (E e : entityList) {
            try {
                Class voClass = getClass(types[VO_INDEX].getTypeName());
                // Requires a no-arg constructor on the VO class; an instantiation failure is not
                // caught by the ClassNotFoundException handler below.
                E voE = (E) BeanUtils.instantiateClass(voClass);
                BeanUtils.copyProperties(e, voE);
                voList.add(voE);
            } catch (ClassNotFoundException classNotFoundException) {
               log.error("TaDianMybatisMapperMethod class not found :{},class :{}"
                   ,classNotFoundException.getMessage(),types[VO_INDEX].getTypeName());
            }
        }
        return voList;
    }

    @Override
    public <E> Object pagerHandler(Object executeForIPage){
        IPage<E> page =
           (IPage<E>)executeForIPage;
        // Null or empty records become a fresh empty list, so callers never get null records.
        if (CollectionUtils.isEmpty(page.getRecords())) {
            page.setRecords(new ArrayList<>());
        }else if(page.getRecords() instanceof List){
            page.setRecords(handlerList(page.getRecords()));
        }else if(page.getRecords() instanceof Map){

            handlerMap();
        }
        return page;
    }
    private void handlerMap() { }

    @Override
    public <E> Object voHandler(Optional<Object> result){
        Class voClass = null;
        try {
            voClass = getClass(types[VO_INDEX].getTypeName());
        } catch (ClassNotFoundException e) {
            log.error(" class not found :{},class :{}",e.getMessage(),types[VO_INDEX].getTypeName());
        }

        if (!result.isPresent()) {
            return null;
        }

        E voE = (E) BeanUtils.instantiateClass(voClass);
        BeanUtils.copyProperties(result.get(), voE);
        return voE;
    }

    /**
     * Returns null, after logging, when the class named by types[VO_INDEX] cannot be loaded.
     */
    public Class getVoClass(){
        Class voClass = null;
        try {
            voClass = getClass(types[VO_INDEX].getTypeName());
        } catch (ClassNotFoundException e) {
            log.error(" class not found :{},class :{}",e.getMessage(),types[VO_INDEX].getTypeName());
        }
        return voClass;
    }

    @Override
    public <E> Object voListHandler(Object list){
        // Null or non-List input yields an empty list rather than null.
        if(Objects.isNull(list)){
            return new ArrayList<>();
        }else if(list instanceof List){
            return handlerList((List)list);
        }
        return new ArrayList<>();
    }

    @Override
    public boolean hasResult(Class resultClass){
          Class voClass = getVoClass();
          // True when resultClass is the VO class or a subtype of it.
          if(voClass.isAssignableFrom(resultClass)){
              return true;
          }
          return false;
    }

    @Data
    public class ReturnType{
        private Object returnValue;
        public ReturnType(){

        }
    }


}
