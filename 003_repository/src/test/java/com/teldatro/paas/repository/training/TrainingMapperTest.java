/*
 * Tests the training data set mappers against the database of the Spring Boot context: searching,
 * counting and paging data sets, and listing pictures together with their marks and label names
 * through several query filters. Helpers build data sets, pictures and marks for one enterprise.
 * The picture test chains them: it creates a data set, batch-inserts pictures, reads them back for
 * their ids, then adds a label and marks that refer to those ids. Each test is rolled back by the
 * @Transactional test support.
 */
package com.teldatro.paas.repository.training;

import com.teldatro.paas.api.entity.dao.TraingingDataSet;
import com.teldatro.paas.api.entity.dao.TrainingDataSetLabel;
import com.teldatro.paas.api.entity.dao.TrainingDataSetPicture;
import com.teldatro.paas.api.entity.dao.TrainingDataSetPictureMarkInfo;
import com.teldatro.paas.api.entity.model.DataSetPictureQuery;
import com.teldatro.paas.api.entity.model.DataSetQuery;
import com.teldatro.paas.api.entity.model.TrainingDataSetPictureMarkInfoModel;
import com.teldatro.paas.api.entity.model.TrainingDataSetPictureModel;
import com.teldatro.paas.repository.training.mapper.*;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest
@Transactional
class TrainingMapperTest {

    private static final int ENTERPRISE = 920001;

    @Autowired private TraingingDataSetMapper dataSetMapper;
    @Autowired private TrainingDataSetLabelMapper labelMapper;
    @Autowired private TrainingDataSetPictureMapper pictureMapper;
    @Autowired private TrainingDataSetPictureMarkInfoMapper markInfoMapper;

    /**
     * Inserts a data set for ENTERPRISE with type and template 1, and returns it with its id.
     */
    private TraingingDataSet dataSet(String name) {
        TraingingDataSet ds = new TraingingDataSet();
        ds.setEnterpriseId(ENTERPRISE);
        ds.setDataSetName(name);
        ds.setDataSetType(1);
        ds.setMarkTemplate(1);
        dataSetMapper.insert(ds);
        return ds;
    }

    @Test
    void dataSetsAreSearchedCountedAndPaged() {
        dataSet("helmet-a");
        TraingingDataSet newest = dataSet("helmet-b");
        dataSet("smoke");
        DataSetQuery query = new DataSetQuery();
        query.setEnterpriseId(ENTERPRISE);
        query.setQueryStr("helmet");
        query.setPageIndex(1);
        query.setPageSize(1);

        // Two of the three names contain "helmet", and the count ignores the page size of 1.
        assertThat(dataSetMapper.countByQuery(query)).isEqualTo(2);
        // Page 1 holds the later-inserted "helmet-b" and page 2 holds "helmet-a", so results come
        // newest first and pageIndex starts at 1.
        assertThat(dataSetMapper.listByQuery(query)).extracting(TraingingDataSet::getId).containsExactly(newest.getId());
        query.setPageIndex(2);
        assertThat(dataSetMapper.listByQuery(query)).extracting(TraingingDataSet::getDataSetName).containsExactly("helmet-a");
    }

    /**
     * Builds a picture without inserting it; the url is derived from the name.
     */
    private TrainingDataSetPicture picture(int dataSetId, String name, int markStatus) {
        TrainingDataSetPicture p = new TrainingDataSetPicture();
        p.setEnterpriseId(ENTERPRISE);
        p.setDataSetId(dataSetId);
        p.setPictureName(name);
        p.setPictureUrl("http://pic/" + name);
        p.setMarkStatus(markStatus);
        return p;
    }

    @Test
    void picturesWithTheirMarksAreListedByQuery() {
        int dataSetId = dataSet("marks").getId();
        pictureMapper.batchInsert(Arrays.asList(picture(dataSetId, "p1", 1), picture(dataSetId, "p2", 0), picture(dataSetId, "p3", 1)));
        // batchInsert gives no ids through the list, so the pictures are read back by data set and
        // sorted by id to restore their insert order.
        List<TrainingDataSetPicture> pictures = pictureMapper.selectList(null).stream()
                .filter(p -> p.getDataSetId() == dataSetId).sorted((a, b) -> a.getId() - b.getId()).toList();
        assertThat(pictures).extracting(TrainingDataSetPicture::getPictureName).containsExactly("p1", "p2", "p3");
        // createTime was never set, yet it is expected to be filled in when the row is stored.
        assertThat(pictures.get(0).getCreateTime()).isNotNull();

        TrainingDataSetLabel label = new TrainingDataSetLabel();
        label.setDataSetId(dataSetId);
        label.setLabelName("helmet");
        labelMapper.insert(label);
        // p1 gets marks at x 10 and 20 and p3 gets one at 30, all with the same label; p2 gets
        // none.
        markInfoMapper.batchInsert(Arrays.asList(mark(pictures.get(0).getId(), label.getId(), 10),
                mark(pictures.get(0).getId(), label.getId(), 20), mark(pictures.get(2).getId(), label.getId(), 30)));

        DataSetPictureQuery query = new DataSetPictureQuery();
        query.setDataSetId(dataSetId);
        query.setLabelId(label.getId());
        query.setPageSize(1);
        // Only p1 and p3 have a mark with this label, so 2 are counted.
        assertThat(pictureMapper.countByQuery(query)).isEqualTo(2);
        // Page size 1 with no page index set gives p1 alone, carrying both of its marks in x
        // order, the label name, and y 11, which is 10 + 1.
        List<TrainingDataSetPictureModel> page = pictureMapper.listByQuery(query);
        assertThat(page).singleElement().satisfies(p -> {
            assertThat(p.getPictureName()).isEqualTo("p1");
            assertThat(p.getMarkInfos()).extracting(TrainingDataSetPictureMarkInfoModel::getxAxis).containsExactly(10, 20);
            assertThat(p.getMarkInfos().get(0).getLabelName()).isEqualTo("helmet");
            assertThat(p.getMarkInfos().get(0).getyAxis()).isEqualTo(11);
        });
        // The unpaged query gives both labelled pictures.
        assertThat(pictureMapper.listByQueryNoLimit(query)).extracting(TrainingDataSetPictureModel::getPictureName).containsExactly("p1", "p3");

        query.setLabelId(null);
        query.setMarkStatus(0);
        // Mark status 0 matches only p2, which is expected to come with an empty mark list rather
        // than null.
        assertThat(pictureMapper.listByQueryNoLimit(query)).singleElement().satisfies(p -> assertThat(p.getMarkInfos()).isEmpty());
        query.setMarkStatus(null);
        query.setPictureIds(Collections.singletonList(pictures.get(2).getId()));
        // The picture id filter narrows the count to p3.
        assertThat(pictureMapper.countByQuery(query)).isEqualTo(1);
        assertThat(pictureMapper.selectByPictureId(pictures.get(2).getId())).extracting(TrainingDataSetPictureMarkInfoModel::getWidth)
                .containsExactly(100);
    }

    /**
     * Builds a mark without inserting it; y is x + 1 and the size is fixed at 100 by 50, so the
     * assertions on y and width trace back to x.
     */
    private static TrainingDataSetPictureMarkInfo mark(int pictureId, int labelId, int x) {
        TrainingDataSetPictureMarkInfo mark = new TrainingDataSetPictureMarkInfo();
        mark.setEnterpriseId(ENTERPRISE);
        mark.setPictureId(pictureId);
        mark.setLabelId(labelId);
        mark.setXAxis(x);
        mark.setYAxis(x + 1);
        mark.setWidth(100);
        mark.setHeight(50);
        return mark;
    }
}
