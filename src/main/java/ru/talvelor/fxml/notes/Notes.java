package ru.talvelor.fxml.notes;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * class Notes 
 * 
 *      Класс-модель для вьюх-форм.
 *      Так как это класс Application, то нет прямого доступа к вьюхам 
 * от его имени -- доступ к методам только через экземпляр Notes, 
 * получаемый в результате вызова метода getInstance()
 *      В классе храним список записей, имя пользователя и сцены (окна)
 * 
 */

public class Notes extends Application
                 implements IDemo
{
    private static Notes   instance;
    private List<Record>   recordList;         //      Список записей. 
    private Stage          stage;
    private Scene          login;              //  канал доступа к вьюхам
    private Scene          note;
    private String         user;
    
    @Override
    public void start(Stage stage) throws Exception {
        // Must run before the FXML loads: the controllers' initialize calls getInstance during
        // loading and would otherwise get null.
        instance        = this;
        this.recordList = new ArrayList<>();
        
        this.stage = stage;
        this.stage.setTitle( TITLE );   // установим заголовок окна/программы
        
        //    Загружаем разметку форм из FXML-файлов и создаём для каждой свою сцену

        Parent init = FXMLLoader.load(getClass().getResource("FXMLLogin.fxml"));
        this.login = new Scene(init);
        // Both scenes and their controllers are created once here, so switching scenes keeps each
        // form's contents.
        Parent main = FXMLLoader.load(getClass().getResource("FXMLNote.fxml"));
        this.note = new Scene(main);
        
        this.stage.setScene(this.login);
        this.stage.sizeToScene();
        this.stage.show();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        launch(args);
    }
    
    //      Метод выбирает нужную сцену
    protected void setScene(int format){
        // Any value other than NOTE_FORM, including LOGIN_FORM, selects the login scene.
        switch(format){
            case NOTE_FORM:   stage.setScene( note );   break;
            default:          stage.setScene( login );
        }
        
        stage.sizeToScene();
        stage.show();
    }

    //      Доступ к этому (единственному) экземпляру в пакете вьюх
    protected static Notes getInstance(){
        // Null until start has run.
        return instance;
    }
    
    
    protected List<Record> getList(){
        // Returns the live list; the note controller adds records to it directly.
        return recordList;
    }

    @Override
    public boolean checkRules(String s) {
        return false;
    }
    
    protected String getUser(){
        return user;
    }
    
    protected void setUser(String user){
        this.user = user;
    }
}
